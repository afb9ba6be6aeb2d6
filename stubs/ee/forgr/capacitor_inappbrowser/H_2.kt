// Stand-in for the in-app browser's file-chooser launcher (an R8-named internal); see README.md.
package ee.forgr.capacitor_inappbrowser

/** The launcher of the dialog's file chooser. */
class H_2(@JvmField val a: a0_2)

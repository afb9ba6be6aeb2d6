// Stand-in for the in-app browser plugin's internals under their R8 names (no registry serves them so); see README.md.
package ee.forgr.capacitor_inappbrowser

/** The page-side bridge of a browser dialog. */
class S_2(@JvmField val a: a0_2)

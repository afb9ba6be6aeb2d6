// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package androidx.core.splashscreen

/** The splash screen of an activity: its keep-on-screen condition (f), exit listener (g), view provider (h). */
class e_2 {
    @JvmField var c: Any? = null
    @JvmField var f: f_2 = f_2 { false }
    @JvmField var g: Any? = null
    @JvmField var h: Any? = null
}

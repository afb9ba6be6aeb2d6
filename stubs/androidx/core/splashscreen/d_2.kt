// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package androidx.core.splashscreen

/** The splash screen of an activity on older platforms: its keep-on-screen condition. */
class d_2 {
    @JvmField var f: f_2 = f_2 { false }
}

// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package app.components

/** A provider whose value is handed in once, later; until then its state is UNSET. */
class DeferredProvider(@JvmField var router: Any?) {
    @JvmField var state: Any? = UNSET

    companion object {
        @JvmField val UNSET = Any()
    }
}

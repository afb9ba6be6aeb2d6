// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package app.components

import app.inject.ResultFuture

/** A provider whose value is handed in once, later; until then its state is UNSET and router waits for it. */
class DeferredProvider(@JvmField var router: DeferredHandler?) {
    @JvmField var state: Any? = UNSET

    companion object {
        @JvmField val UNSET = Any()
    }
}

/** Receives a deferred provider's value once it is handed in. */
fun interface DeferredHandler {
    fun handle(provider: ResultFuture)
}

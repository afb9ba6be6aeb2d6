// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package app.components

import app.inject.ResultFuture

/** Collects values: futures wait in pending until the result list exists. */
class ResultCollector {
    @JvmField var results: MutableList<Any?>? = null
    @JvmField val pending: MutableList<ResultFuture> = ArrayList()
}

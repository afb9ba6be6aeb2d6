// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package app.concurrent

/** A future that a task completes: j with a value, k with a failure. */
class FutureHolder {
    var value: Any? = null
        private set
    var failure: Exception? = null
        private set

    fun j(result: Any?) {
        value = result
    }

    fun k(e: Exception) {
        failure = e
    }
}

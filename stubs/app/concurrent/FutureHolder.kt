// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package app.concurrent

/** A future that a task completes: set with a value, setException with a failure. */
class FutureHolder {
    var value: Any? = null
        private set
    var failure: Exception? = null
        private set

    fun set(result: Any?) {
        value = result
    }

    fun setException(e: Exception) {
        failure = e
    }
}

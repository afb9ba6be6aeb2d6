// Stand-in for concurrent-futures' getUninterruptibly (package-private in the served 1.1.0); see README.md.
package androidx.concurrent.futures

import java.util.concurrent.Future

object g_2 {
    /** The future's value; an interrupt does not end the wait, it is set again once the value is there. */
    @JvmStatic
    fun <V> getUninterruptibly(future: Future<V>): V {
        var interrupted = false
        try {
            while (true) {
                try {
                    return future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            if (interrupted) Thread.currentThread().interrupt()
        }
    }
}

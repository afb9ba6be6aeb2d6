// Stand-in for Firebase's app handle under the name the datatransport/heartbeat glue uses (an R8-renamed library internal); see README.md.
package platform

/** The app whose persistence key names the stores of its components. */
open class AppHandle(private val persistenceKey: String) {
    fun key(): String = persistenceKey
}

// Stand-in for ktor's ParametersBuilder as R8 left it in app.wrapper.DelegateHolder (R8 name u_2: the four
// members the holder implements; the served interface has nineteen); see README.md.
package io.ktor.http

interface u_2 {
    fun entries(): Set<Map.Entry<String, List<String>>>
    /** Appends all values under the name. */
    fun appendAll(name: String, values: List<String>)
    /** All values under the name, or null. */
    fun getAll(name: String): List<String>?
    fun names(): Set<String>
}

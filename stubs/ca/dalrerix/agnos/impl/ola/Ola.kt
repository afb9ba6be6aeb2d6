// Stand-in for the native OLA kernel (libagnos, not rebuilt); see README.md. Without it every call
// answers OLA_NOT_SUPPORTED.
package ca.dalrerix.agnos.impl.ola

import ca.dalrerix.agnos.sdk.ola.types.OlaError

object Ola {
    const val apiVersion = "none"
    const val implementationVersion = "none"
    const val agnosVersions = "none"
    var system: Long = 0
        private set

    fun arkosAsysInit(cnt: Any, appName: String) {}

    fun initializeAtStartUp(startupData: ByteArray): OlaError = OlaError.OLA_NOT_SUPPORTED
}

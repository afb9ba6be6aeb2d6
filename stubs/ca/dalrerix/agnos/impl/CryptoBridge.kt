// Stand-in for the native OLA kernel's crypto bridge (libagnos, not rebuilt); see README.md.
// Without the kernel, initialisation fails (non-zero), exports are empty and polling finds nothing.
package ca.dalrerix.agnos.impl

import android.content.Context

object CryptoBridge {
    fun a1(dev: Dev, context: Context): Int = -1
    fun a2(): ByteArray = ByteArray(0)
    fun a3(): ByteArray = ByteArray(0)
    fun a4(): ByteArray = ByteArray(0)
    fun a5() {}
    fun a6(timeoutInMs: Int): Int = 0
    fun a7(keyIn: Boolean) {}
}

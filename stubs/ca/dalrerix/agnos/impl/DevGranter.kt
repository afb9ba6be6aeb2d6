// Stand-in for the licence grant of the OLA device layer (its licence server is not rebuilt); see
// README.md. It always refuses: requestAccess answers onDeny, and no key exists to pass it.
package ca.dalrerix.agnos.impl

import android.content.Context

class DevGranter(private val grantable: DevGrantable) {
    private var context: Context? = null

    fun setContext(context: Context) {
        this.context = context
    }

    fun cleanContext() {
        context = null
    }

    fun requestAccess(displayToast: Boolean) {
        grantable.onDeny()
    }
}

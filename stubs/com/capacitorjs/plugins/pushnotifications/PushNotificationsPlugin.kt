// Stand-in for the push-notifications plugin (the served one needs Firebase messaging, which the app does not ship); see README.md.
package com.capacitorjs.plugins.pushnotifications

import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.google.android.gms.tasks.Task

/** Hands the page the registration token, or the error that kept it back. */
open class PushNotificationsPlugin : Plugin() {
    fun onToken(task: Task<*>) {
        if (!task.isSuccessful) {
            notifyListeners("registrationError", JSObject().put("error", task.exception?.localizedMessage), true)
            return
        }
        notifyListeners("registration", JSObject().put("value", task.result as String?), true)
    }

    companion object {
        @JvmStatic
        fun c(plugin: PushNotificationsPlugin, task: Task<*>) = plugin.onToken(task)
    }
}

/*
 * Hands out one private SharedPreferences file for device UUID storage, opened lazily on the first
 * get() call and reused afterward.
 */
package com.stripe.stripeterminal.internal.common.deviceinfo

import android.content.Context
import android.content.SharedPreferences

internal class DefaultDeviceUuidSharedPrefsProvider(private val context: Context) :
    DeviceUuidSharedPrefsProvider {
    private val sharedPrefs by lazy {
        context.getSharedPreferences("stripe_terminal_shared_prefs", Context.MODE_PRIVATE)
    }

    override fun get(): SharedPreferences {
        return sharedPrefs
    }
}

package com.stripe.stripeterminal.internal.common.deviceinfo

import android.content.SharedPreferences

/** Builds the device info that a reader's requests carry. */
interface ReaderDeviceInfoFactory

/** The preferences that hold this device's generated uuid. */
interface DeviceUuidSharedPrefsProvider {
    fun get(): SharedPreferences
}

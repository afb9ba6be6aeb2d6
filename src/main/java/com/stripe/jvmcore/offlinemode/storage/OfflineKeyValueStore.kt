package com.stripe.jvmcore.offlinemode.storage

import android.content.SharedPreferences

/** Offline mode's small values, such as the account the stored data belongs to. */
interface OfflineKeyValueStore {
    /** The account that activated a reader last, or null before any activation. */
    fun getAccountId(): String?
}

/** Keeps the values in shared preferences. */
class SharedPrefsOfflineKeyValueStore(private val prefs: SharedPreferences) : OfflineKeyValueStore {
    override fun getAccountId(): String? = prefs.getString(KEY_ACCOUNT_ID, null)

    companion object {
        const val KEY_ACCOUNT_ID = "offline_account_id"
    }
}

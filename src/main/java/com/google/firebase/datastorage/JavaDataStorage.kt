/*
 * Wraps a Preferences DataStore, named by the constructor argument, in blocking calls for callers
 * that cannot suspend. The store is created through the preferencesDataStore delegate, which logs
 * a corrupt file and replaces it with empty preferences. It migrates the SharedPreferences file of
 * the same name and runs its work on an IO scope. Each Sync method blocks the calling thread in
 * runBlocking until the edit is written or the first emitted snapshot is read.
 */
package com.google.firebase.datastorage

import android.content.Context
import android.os.Process
import android.util.Log

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class JavaDataStorage(context: Context, name: String) {

    val storageName: String = name

    val localStorage: ThreadLocal<Any> = ThreadLocal<Any>()

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = name,
        corruptionHandler = ReplaceFileCorruptionHandler { ex ->
            Log.w(JavaDataStorage::class.simpleName, "CorruptionException in $storageName DataStore running in process ${Process.myPid()}", ex)
            // Returning empty preferences makes a corrupted file read as if no key had ever been
            // stored, instead of failing reads and edits.
            emptyPreferences()
        },
        produceMigrations = { appContext ->
            listOf(SharedPreferencesMigration(appContext, storageName))
        },
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
    )

    /**
     * Reading the extension property runs the delegate, so the DataStore exists as soon as the
     * constructor finishes.
     */
    val dataStore: DataStore<Preferences> = context.dataStore

    fun editSync(transform: MutablePreferences.() -> Unit) {
        // The caller is blocked until the transform has run and the change is persisted, so
        // calling this on the main thread stalls it for the disk write.
        runBlocking {
            dataStore.edit { it.transform() }
        }
    }

    fun getAllSync(): Map<Preferences.Key<*>, Any> = runBlocking {
        dataStore.data.first().asMap()
    }

    /**
     * A missing key yields -1, so a stored value of -1 cannot be told apart from an absent key.
     */
    fun getSync(key: Preferences.Key<Long>): Long {
        val defaultValue = -1L
        return runBlocking {
            dataStore.data.first()[key] ?: defaultValue
        }
    }

    fun putSync(key: Preferences.Key<Long>, value: Long) {
        runBlocking {
            dataStore.edit { it[key] = value }
        }
    }
}

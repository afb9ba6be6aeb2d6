package com.google.firebase.datastorage

import androidx.datastore.preferences.core.longPreferencesKey
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class JavaDataStorageTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun storesLongsAndTakesOverTheSharedPreferencesOfTheSameName() {
        context.getSharedPreferences("heartbeat", 0).edit().putLong("last", 42L).commit()
        val storage = JavaDataStorage(context, "heartbeat")
        val last = longPreferencesKey("last")
        val next = longPreferencesKey("next")
        assertEquals(42L, storage.getSync(last))
        assertEquals(-1L, storage.getSync(next))
        storage.putSync(next, 7L)
        storage.editSync { remove(last) }
        assertEquals(mapOf<Any, Any>(Pair(next, 7L)), storage.getAllSync())
        assertEquals(0, context.getSharedPreferences("heartbeat", 0).all.size)
    }
}

package com.stripe.stripeterminal.internal.common.deviceinfo

import android.content.Context
import com.stripe.core.storage.DefaultRoomDbHelper
import com.stripe.stripeterminal.dagger.EpochMillisProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProvidersTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun theDeviceUuidPrefsAreTheSdksOwnFile() {
        val provider = DefaultDeviceUuidSharedPrefsProvider(context)
        provider.get().edit().putString("device_uuid", "d-1").commit()

        assertSame(provider.get(), provider.get())
        assertEquals("d-1", context.getSharedPreferences("stripe_terminal_shared_prefs", Context.MODE_PRIVATE).getString("device_uuid", null))
    }

    @Test
    fun theEpochProviderReadsTheClockOnEachCall() {
        val before = System.currentTimeMillis()
        val now = EpochMillisProvider()
        assertTrue(now in before..System.currentTimeMillis())
    }

    @Test
    fun aRoomDatabaseFileIsDeleted() {
        context.openOrCreateDatabase("old.db", Context.MODE_PRIVATE, null).close()
        DefaultRoomDbHelper(context).deleteDatabase("old.db")
        assertFalse(context.getDatabasePath("old.db").exists())
    }
}

package com.s.ek

import android.os.Binder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBinder

@RunWith(RobolectricTestRunner::class)
class CallerIdentityScopeTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun reset() = ShadowBinder.reset()

    @Test
    fun identityIsTheBinderCallersPackagePidAndUid() {
        shadowOf(context.packageManager).setNameForUid(10123, "com.example.pos")
        ShadowBinder.setCallingUid(10123)
        ShadowBinder.setCallingPid(4321)
        var seen: AidlCallerIdentity? = null
        CallerIdentityScope.withCallerIdentity(context) { seen = it }
        assertEquals(AidlCallerIdentity("com.example.pos", 4321, 10123), seen)
        assertEquals("AidlCallerIdentity(packageName=com.example.pos, pid=4321, uid=10123)", seen.toString())

        // What the function throws reaches the caller, and the caller's identity is back.
        assertThrows(IllegalStateException::class.java) {
            CallerIdentityScope.withCallerIdentity(context) { throw IllegalStateException() }
        }
        assertEquals(10123, Binder.getCallingUid())
    }
}

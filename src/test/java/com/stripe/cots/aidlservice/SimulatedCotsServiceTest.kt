package com.stripe.cots.aidlservice

import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SimulatedCotsServiceTest {
    @Test
    fun bindingBuildsTheHandlerUpToTheHiddenModuleConstructor() {
        val service = Robolectric.buildService(SimulatedCotsService::class.java).create().get()
        // The program runs the component's builder and reads the application; the module that
        // takes it is named only through the obfuscator's member table (key 2125404542), which
        // the runtime's stand-in does not hold.
        try {
            service.onBind(Intent())
            fail()
        } catch (expected: IllegalStateException) {
            assertTrue(expected.message!!, expected.message!!.contains("2125404542"))
        }
    }
}

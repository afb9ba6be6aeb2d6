package com.stripe.cots.simulator

import com.stripe.cots.aidlservice.CotsCancelCollectPaymentMethodRequest
import com.stripe.cots.aidlservice.CotsSimulatedCollectPaymentMethodRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import android.view.ViewGroup
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SimulatedCollectPaymentCallTest {
    private val app = RuntimeEnvironment.getApplication()
    private val handler = SimulatedCotsServiceRequestHandler(app, "installation")
    private val result = SimulatedContactlessPaymentActivity.paymentResultFlow()

    @Test
    fun collectsUpToTheHiddenExtraName() {
        result.value = true
        val request = CotsSimulatedCollectPaymentMethodRequest(amount = 1250, currency = "eur")
        // The name of the extra that carries the parameters to the simulated tap is hidden text;
        // the obfuscator runtime's stand-in decodes nothing, so the screen is never started.
        try {
            handler.simulatedCollectPaymentMethod(request)
            fail()
        } catch (expected: IllegalStateException) {
        }
        assertNull("the previous answer is cleared first", result.value)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun cancelAnswersOnlyAPendingTap() {
        result.value = null
        handler.cancelCollectPaymentMethod(CotsCancelCollectPaymentMethodRequest())
        assertEquals(false, result.value)
        result.value = true
        handler.cancelCollectPaymentMethod(CotsCancelCollectPaymentMethodRequest())
        assertEquals(true, result.value)
    }

    @Test
    fun theSimulatedTapAnswersOnceAndLeavingCancels() {
        result.value = null
        val approved = Robolectric.buildActivity(SimulatedContactlessPaymentActivity::class.java).setup()
        val buttons = approved.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        buttons.getChildAt(0).performClick()
        assertEquals(true, result.value)
        assertTrue(approved.get().isFinishing)
        approved.destroy()
        assertEquals("leaving after an answer keeps it", true, result.value)

        result.value = null
        val left = Robolectric.buildActivity(SimulatedContactlessPaymentActivity::class.java).setup()
        left.get().finish()
        left.pause().stop().destroy()
        assertEquals(false, result.value)
    }
}

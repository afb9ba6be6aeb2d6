package com.stripe.cots.simulator

import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Parcel
import com.stripe.cots.aidlservice.AbstractCotsService
import com.stripe.cots.aidlservice.CotsChargeAttemptChangedRequest
import com.stripe.cots.aidlservice.CotsChargeAttemptChangedResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class SimulatedCotsComponentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun installationUuidFactoryMakesAUuidOnEachCall() {
        val factory = SimulatedCotsServiceModule_ProvideInstallationUuidFactory.create()
        assertSame(factory, SimulatedCotsServiceModule_ProvideInstallationUuidFactory.create())
        val uuids = List(130) { factory.get() as String }
        assertEquals(uuids[0], UUID.fromString(uuids[0]).toString())
        assertEquals(130, uuids.toSet().size)
    }

    @Test
    fun requestHandlerFactoryMakesAHandlerForTheContextOnEachCall() {
        val factory = SimulatedCotsServiceModule_ProvideCotsServiceRequestHandlerFactory.create(
            Provider<Context> { app },
            Provider { "installation" },
        )
        val handlers = List(130) { factory.get() as SimulatedCotsServiceRequestHandler }
        assertSame(app, handlers[129].context)
        assertNotSame(handlers[0], handlers[1])
    }

    @Test
    fun theComponentsHandlerAnswersThroughTheServiceBinder() {
        val component = DaggerSimulatedCotsComponent.builder()
            .module(SimulatedCotsApplicationModule(app))
            .build()
        val service = object : AbstractCotsService() {
            override suspend fun createMessageHandler(): Any? = component.messageHandler()
        }
        val binder = service.onBind(Intent())
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        val request = CotsChargeAttemptChangedRequest(
            declined = CotsChargeAttemptChangedRequest.Declined("expired_card"),
        )
        data.writeByteArray(request.encode())
        data.setDataPosition(0)
        // chargeAttemptChanged is the seventh call of CotsRequestHandler.
        assertEquals(true, binder.transact(IBinder.FIRST_CALL_TRANSACTION + 6, data, reply, 0))
        reply.setDataPosition(0)
        assertEquals(CotsChargeAttemptChangedResponse(), CotsChargeAttemptChangedResponse.ADAPTER.decode(reply.createByteArray()!!))
        assertFalse(binder.transact(IBinder.FIRST_CALL_TRANSACTION + 12, data, reply, 0))
    }
}

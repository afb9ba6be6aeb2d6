package com.stripe.cots.aidlservice

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoWriter
import com.stripe.cots.aidlservice.CotsChargeAttemptChangedRequest.Declined
import com.stripe.cots.aidlservice.CotsChargeAttemptChangedRequest.Successful
import okio.Buffer
import okio.ByteString.Companion.decodeHex
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test

class CotsMessagesTest {
    private val charged = CotsChargeAttemptChangedRequest(
        successful = Successful(
            paymentMethodType = "card_present",
            amountCharged = 1250,
            amountSurcharge = 0,
            alreadyCompleted = true,
            currency = "eur",
        ),
    )

    @Test
    fun chargeAttemptEncodesDecodesAndCompares() {
        val decoded = CotsChargeAttemptChangedRequest.ADAPTER.decode(charged.encode())
        assertEquals(charged, decoded)
        assertEquals(charged.hashCode(), decoded.hashCode())
        assertNotEquals(charged, charged.copy(successful = charged.successful!!.copy(currency = "usd")))
        assertEquals(
            "CotsChargeAttemptChangedRequest{successful=Successful{paymentMethodType=card_present, " +
                "amountCharged=1250, amountSurcharge=0, alreadyCompleted=true, currency=eur}}",
            charged.toString(),
        )
    }

    @Test
    fun bothWritersAndTheSizeAgree() {
        for (message in listOf(charged, CotsChargeAttemptChangedRequest(declined = Declined("do_not_honor")))) {
            val forward = Buffer()
            CotsChargeAttemptChangedRequest.ADAPTER.encode(ProtoWriter(forward), message)
            val reverse = message.encode()
            assertArrayEquals(reverse, forward.readByteArray())
            assertEquals(reverse.size, CotsChargeAttemptChangedRequest.ADAPTER.encodedSize(message))
        }
    }

    @Test
    fun aZeroSurchargeStaysApartFromNone() {
        val none = Successful(amountCharged = 1250)
        val zero = none.copy(amountSurcharge = 0)
        assertNull(Successful.ADAPTER.decode(none.encode()).amountSurcharge)
        assertEquals(0L, Successful.ADAPTER.decode(zero.encode()).amountSurcharge)
        assertNotEquals(none, zero)
        assertEquals("Successful{paymentMethodType=, amountCharged=1250, alreadyCompleted=false, currency=}", none.toString())
    }

    @Test
    fun aSecondChargeAttemptStateIsRefused() {
        try {
            charged.copy(declined = Declined("expired_card"))
            fail()
        } catch (expected: IllegalArgumentException) {
        }
        // On the wire: a successful state followed by a declined one (tag 3, empty body).
        val twoStates = charged.encode() + "1a00".decodeHex().toByteArray()
        try {
            CotsChargeAttemptChangedRequest.ADAPTER.decode(twoStates)
            fail()
        } catch (expected: IllegalArgumentException) {
        }
    }

    @Test
    fun defaultsAreLeftOffAndNewerFieldsSurvive() {
        val adapter = CotsHandleNonCardPaymentMethodConfirmationRequest.ADAPTER
        assertEquals(0, CotsHandleNonCardPaymentMethodConfirmationRequest().encode().size)
        val request = CotsHandleNonCardPaymentMethodConfirmationRequest(
            paymentMethodType = "wechat_pay",
            paymentMethodData = "cafe".decodeHex(),
            transactionIsRestartable = true,
        )
        // Field 9 (a varint, 1) is not in this schema.
        val newer = request.encode() + "4801".decodeHex().toByteArray()
        val decoded = adapter.decode(newer)
        assertEquals(request, decoded.copy(unknownFields = okio.ByteString.EMPTY))
        assertNotEquals(request, decoded)
        assertArrayEquals(newer, decoded.encode())
        assertEquals(request, adapter.redact(decoded))
    }

    @Test
    fun connectionTypeKeepsItsWireNumbers() {
        assertEquals(ConnectionType.TAP_TO_VERIFY, ConnectionType.ADAPTER.decode(ConnectionType.ADAPTER.encode(ConnectionType.TAP_TO_VERIFY)))
        assertArrayEquals(byteArrayOf(1), ConnectionType.ADAPTER.encode(ConnectionType.TAP_TO_VERIFY))
        try {
            ConnectionType.ADAPTER.decode(byteArrayOf(2))
            fail()
        } catch (expected: ProtoAdapter.EnumConstantNotFoundException) {
        }
    }
}

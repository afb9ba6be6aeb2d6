package com.stripe.proto

import com.stripe.payserver.lib.lpm_ui_platform.terminal.Metadata
import com.stripe.payserver.lib.lpm_ui_platform.terminal.PaymentMethodSpec
import com.stripe.payserver.lib.lpm_ui_platform.terminal.PaymentMethodSpecs
import com.stripe.proto.model.offline_mode.LocalSessionToken
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.printer.PrintContentScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.printer.PrinterDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.reader.ProvisioningScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.reader.ReaderDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Counter
import com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Timer
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.GenericEvent
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.IncompleteSdkCommandEvent
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.boot.AdminOperationMetadata
import com.stripe.playground.observability.proto.traces.RedactionPlaceHolder
import com.squareup.wire.Message
import okio.ByteString.Companion.decodeHex
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ProtoMessagesTest {
    private fun <M : Message<M, *>> roundTrip(message: M): M {
        val bytes = message.encode()
        assertArrayEquals(bytes, message.adapter.encodeByteString(message).toByteArray())
        assertEquals(bytes.size, message.adapter.encodedSize(message))
        return message.adapter.decode(bytes).also { assertEquals(message, it); assertEquals(message.hashCode(), it.hashCode()) }
    }

    @Test
    fun messagesEncodeDecodeAndCompare() {
        roundTrip(ReaderDomain(provisioning = ProvisioningScope(actual_provisioning = Timer())))
        roundTrip(PrinterDomain(print_content = PrintContentScope(print_bitmap = Timer())))
        roundTrip(PaymentMethodSpecs(listOf(PaymentMethodSpec(), PaymentMethodSpec()), Metadata()))
        roundTrip(GenericEvent("reader", "connected"))
        roundTrip(IncompleteSdkCommandEvent("collect"))
        roundTrip(RedactionPlaceHolder(true))
        roundTrip(AdminOperationMetadata("op_1"))
        val token = roundTrip(LocalSessionToken(7, "acct", "S1", "stripe_m2", "lst_x", 1_000))

        assertEquals(0, AdminOperationMetadata().encode().size)
        assertEquals("AdminOperationMetadata{admin_operation_id=op_1}", AdminOperationMetadata("op_1").toString())
        assertNotEquals(GenericEvent("reader", "connected"), GenericEvent("reader", "lost"))
        assertEquals("", LocalSessionToken.ADAPTER.redact(token).token)
    }

    @Test
    fun unknownFieldsAreKeptAndAOneofTakesOneValue() {
        // Field 9 (varint 1) is unknown to every message here.
        val withUnknown = GenericEvent.ADAPTER.decode("4801".decodeHex())
        assertEquals("4801".decodeHex(), withUnknown.unknownFields)
        assertArrayEquals("4801".decodeHex().toByteArray(), withUnknown.encode())
        assertEquals(Timer("4801".decodeHex()), Timer.ADAPTER.decode("4801".decodeHex()))

        assertThrows(IllegalArgumentException::class.java) {
            ProvisioningScope(experienced_provisioning = Counter(), actual_provisioning = Timer())
        }
        // Tags 1 and 4 of a ReaderDomain are two cases of its oneof.
        assertThrows(IllegalArgumentException::class.java) { ReaderDomain.ADAPTER.decode("0a002200".decodeHex()) }
    }
}

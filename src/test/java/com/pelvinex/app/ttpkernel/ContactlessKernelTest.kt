package com.pelvinex.app.ttpkernel

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContactlessKernelTest {
    private val sent = mutableListOf<ByteArray>()
    private fun card(present: Boolean, answer: ByteArray) = object : NfcTransceiver {
        override fun isCardPresent() = present
        override fun transceive(command: ByteArray): ByteArray = answer.also { sent += command }
    }

    @Test
    fun aTransactionRunsOverTheCardLinkAndEndsAbortedWithoutAKernel() {
        val config = ContactlessConfiguration.getInstance()
        config.terminalData["9F02"] = byteArrayOf(0, 0, 0, 0, 0x10, 0)
        config.terminalData["9C"] = byteArrayOf(0)
        val kernel = ContactlessKernel.getInstance(RuntimeEnvironment.getApplication())
        assertArrayEquals(Version.getVersion(), kernel.kernelData["DF02"])

        val fci = byteArrayOf(0x6F, 0x00, 0x90.toByte(), 0x00)
        val result = kernel.performTransaction(card(true, fci), config)
        assertEquals(TtpOutcome.ABORTED, result.finalOutcome)
        assertEquals("2PAY.SYS.DDF01", String(sent.single(), 5, 14, Charsets.US_ASCII))
        assertArrayEquals(sent.single(), result.lastApdu)
        assertArrayEquals(byteArrayOf(0x90.toByte(), 0), result.lastSW)
        assertArrayEquals(fci, result.data["006F"])
        // The terminal's DF01 (filled with FF when absent) and the CVM (none) are internal data.
        assertArrayEquals(ByteArray(6) { -1 }, result.internalData["DF01"])
        assertEquals(setOf("DF01", "DF03"), result.internalData.keys)
        assertEquals(result, ContactlessKernel.getCurrentResult())

        sent.clear()
        val noCard = kernel.performTransaction(card(false, fci), config)
        assertEquals(TtpOutcome.ABORTED, noCard.finalOutcome)
        assertNull(noCard.lastApdu)
        assertEquals(0, sent.size)
    }

    @Test
    fun kernelStatusesMapToOutcomes() {
        val map = OutcomeMap()
        assertEquals(TtpOutcome.COMPLETED, map["COMPLETED"])
        assertEquals(TtpOutcome.ABORTED, map["TERMINATED"])
        assertEquals(TtpOutcome.SELECTAGAIN, map["TRYAGAIN"])
        assertNull(map["APPROVED"])
    }
}

/*
 * Wraps a ProcessingData and caches, at construction, its data object list, verification results,
 * session buffer and two derived flags. Equality and hashing depend on the wrapped data alone.
 */
package com.s.cm

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.core.flags.StatusFlags
import com.s.dt.TlvBuffer
import com.s.ea.DataObjectList
import com.s.du.ObjectDescriber

internal class TransactionContext(private val data: ProcessingData) {
    @JvmField
    val dataObjectList: DataObjectList = data.dataObjectList()
    private val qualifiers: TerminalTransactionQualifiers = data.terminalTransactionQualifiers()
    @JvmField
    val verificationResults: StatusFlags = data.verificationResults()
    @JvmField
    val sessionData: TlvBuffer = data.signedDataNonce()
    /**
     * Copied once when the context is built, so later changes to the qualifiers do not affect it.
     */
    private val msModeSupported: Boolean = qualifiers.isMsModeSupported
    /**
     * True only when a TLV with this tag exists and its content is non-null.
     */
    private val hasApplicationVersion: Boolean = data.findTlv(EmvTag.CONTACTLESS_PAYMENT_APPLICATION_VERSION_NUMBER.tag)?.content != null
    @JvmField
    val uptime: UptimeClock = UptimeClock

    /** The transaction's data object with [tag]: the card's, else the terminal's. */
    fun findTag(tag: String): Tlv? = data.findTlv(tag)

    override fun toString(): String = ObjectDescriber.describe(this)

    /**
     * The cached fields are not compared; two contexts wrapping equal data are equal.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is TransactionContext -> false
        data != other.data -> false
        else -> true
    }

    /**
     * Hashes only the wrapped data, which keeps it consistent with equals.
     */
    override fun hashCode(): Int = data.hashCode()
}

/*
 * Checks that a given tag in the card response of the transaction state passes the base
 * validation, with an optional range handed to the base step. A rejected tag fails the context,
 * and an accepted one proceeds. findTlv searches the card response TLVs by tag. When none matches,
 * it substitutes a Tlv holding only the tag, so validation never receives null.
 */
package com.s.mandatory

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.resolver.SdkContext
import com.s.state.TransactionState
import com.s.tlvstep.TlvValidationStep
import kotlin.ranges.IntRange

internal class MandatoryCheckTagValidationStep(
    private val emvTag: EmvTag,
    ofsetRange: IntRange?
) : TlvValidationStep<TransactionState>(ofsetRange) {
    companion object {
        @JvmField
        var cachedTotalMemory: Int = 0
        @JvmField
        var callCount: Int = 0

        // Re-reads the runtime's total memory only on every 9677282nd call
        @JvmStatic
        fun totalMemorySample(): Int {
            if (callCount++ % 9677282 == 0) {
                cachedTotalMemory = Runtime.getRuntime().totalMemory().toInt()
            }
            return cachedTotalMemory
        }
    }

    override fun onTlvRejected(response: Tlv?, ks: SdkContext<TransactionState>) {
        // Rejection never calls proceed, unlike onTlvAccepted.
        ks.fail()
    }

    override fun findTlv(ks: SdkContext<TransactionState>): Tlv {
        return emvTag
            .tagValue()
            .let { tag ->
                ks.data().cardResponse().tlvs.find { it.tag == tag }
                    ?: Tlv(tag)
            }
    }

    /**
     * The tag value is part of the name, so instances checking different tags can be told apart.
     */
    override fun stepName() = "MandatoryCheckTagValidationStep[${emvTag.tagValue()}]"

    override fun onTlvAccepted(tlv: Tlv, ks: SdkContext<TransactionState>) {
        ks.proceed()
    }
}

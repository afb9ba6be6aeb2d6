/*
 * Immutable holder for three optional TLV values, an optional terminal selection object and a
 * flag, all defaulting to null or false.
 */
package com.payment.state

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.apdu.ProprietaryTemplateDataSelect
import com.s.du.ObjectDescriber

data class ProcessingState(
    val firstTlv: Tlv? = null,
    val terminal: ProprietaryTemplateDataSelect? = null,
    val secondTlv: Tlv? = null,
    val thirdTlv: Tlv? = null,
    val flag: Boolean = false,
) {
    /**
     * Text form comes from ObjectDescriber, not the data class default.
     */
    override fun toString(): String = ObjectDescriber.describe(this)
}

package com.s.tlvstep

import com.s.kernel.RangedTlvCheckStep
import com.s.resolver.SdkContext
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * A TLV check under the names its subclasses use: [findTlv] reads the TLV, [stepName] names it, and
 * the TLV passes when it has content (of a length within [lengthRange], when one is given); see
 * [RangedTlvCheckStep].
 */
abstract class TlvValidationStep<D>(lengthRange: IntRange?) :
    RangedTlvCheckStep<D>(lengthRange, null, if (lengthRange == null) 3 else 2) {

    constructor() : this(null)

    abstract fun findTlv(ks: SdkContext<D>): Tlv

    abstract fun stepName(): String

    override fun readTlv(sdkContext: SdkContext<D>): Tlv = findTlv(sdkContext)

    override fun getTlvName(): String = stepName()
}

package com.s.length

import com.s.records.ReadRecordData
import com.s.resolver.SdkContext
import com.s.tlvstep.TlvValidationStep
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** Checks that the records hold [tag] with a length within [lengthRange]; otherwise the application ends. */
internal class TagLengthValidationStep(private val tag: EmvTag, lengthRange: IntRange) :
    TlvValidationStep<ReadRecordData>(lengthRange) {

    override fun findTlv(ks: SdkContext<ReadRecordData>): Tlv = ks.data().findByTag(tag.tagValue())

    override fun stepName(): String = "TagLengthValidationStep[${tag.tagValue()}]"
}

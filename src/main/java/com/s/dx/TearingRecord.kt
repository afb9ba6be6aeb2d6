package com.s.dx

import com.s.ea.DataObjectList
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * One entry of the tearing-recovery log: the data objects of a command that the card was torn away
 * from, the record it wrote, and the candidate and card feature data that a later tap must match
 * for the entry to be replayed.
 */
class TearingRecord private constructor(
    val recordTlv: Tlv?,
    val dataObjects: DataObjectList,
    var candidateAid: String?,
    val cardFeatureDescriptor: Tlv,
    val cardVersionNumber: Tlv,
    var recordIndex: Int
) {
    /** Builds a record; the feature TLVs start with their tag and no content. */
    class Builder(private val dataObjects: DataObjectList, private var recordIndex: Int) {
        var recordTlv: Tlv? = null
        var candidateAid: String? = null
        var cardFeatureDescriptor: Tlv = Tlv(EmvTag.CARD_FEATURE_DESCRIPTOR.tag)
        var cardVersionNumber: Tlv = Tlv(EmvTag.CARD_FEATURE_VERSION_NUMBER.tag)

        /** Starts from [record], with copies of its TLVs so the two do not share bytes. */
        constructor(record: TearingRecord) : this(record.dataObjects, record.recordIndex) {
            recordTlv = record.recordTlv?.copy()
            candidateAid = record.candidateAid
            cardFeatureDescriptor = record.cardFeatureDescriptor.copy()
            cardVersionNumber = record.cardVersionNumber.copy()
        }

        fun build(): TearingRecord =
            TearingRecord(recordTlv, dataObjects, candidateAid, cardFeatureDescriptor, cardVersionNumber, recordIndex)
    }

    override fun toString(): String = "TearingRecord(candidateAid=$candidateAid, recordIndex=$recordIndex, " +
        "dataObjects=$dataObjects, recordTlv=$recordTlv)"
}

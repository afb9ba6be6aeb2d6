package com.s.dx

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.card.FeatureDescriptor

/**
 * Plain holder for the AID, feature descriptor and version-number TLV that TearingLogEntry.matches
 * checks a log entry against; equality and hashing use all three fields.
 */
class TearingRecoveryLogMatchingData(
    val candidateAid: String?,
    val cardFeatureDescriptor: FeatureDescriptor?,
    val cardVersionNumber: Tlv?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other is TearingRecoveryLogMatchingData) &&
            candidateAid == other.candidateAid &&
            cardFeatureDescriptor == other.cardFeatureDescriptor &&
            cardVersionNumber == other.cardVersionNumber
    }

    override fun hashCode(): Int {
        // hashCode on a null reference yields 0, so null fields are allowed here.
        var result = candidateAid.hashCode()
        result = 31 * result + (cardFeatureDescriptor.hashCode())
        result = 31 * result + (cardVersionNumber.hashCode())
        return result
    }

    override fun toString(): String {
        return "TearingRecoveryLogMatchingData(candidateAid=$candidateAid, cardFeatureDescriptor=$cardFeatureDescriptor, cardVersionNumber=$cardVersionNumber)"
    }
}

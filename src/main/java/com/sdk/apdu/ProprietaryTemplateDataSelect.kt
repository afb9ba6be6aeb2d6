package com.sdk.apdu

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.model.Clearable
import com.s.du.ObjectDescriber

/**
 * Every part is optional; absent parts stay null and compare equal only to null.
 */
class ProprietaryTemplateDataSelect(
        @JvmField var application: CardApplication?,
        @JvmField var firstTlv: Tlv?,
        @JvmField var secondTlv: Tlv?,
        @JvmField var thirdTlv: Tlv?,
        @JvmField var fourthTlv: Tlv?,
        @JvmField var fciIssuerData: FciIssuerDataSelect?
) : Clearable {

    private constructor() : this(null, null, null, null, null, null)

    /**
     * Clears each present part in place but keeps the references, unlike the PPSE holders that
     * null them.
     */
    override fun clear() {
        application?.clear()
        firstTlv?.clear()
        secondTlv?.clear()
        thirdTlv?.clear()
        fourthTlv?.clear()
        fciIssuerData?.clear()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ProprietaryTemplateDataSelect

        if (application != other.application) return false
        if (firstTlv != other.firstTlv) return false
        if (secondTlv != other.secondTlv) return false
        if (thirdTlv != other.thirdTlv) return false
        if (fourthTlv != other.fourthTlv) return false
        if (fciIssuerData != other.fciIssuerData) return false

        return true
    }

    /**
     * Null parts count as 0, in the same field order as equals.
     */
    override fun hashCode(): Int {
        var result = application?.hashCode() ?: 0
        result = 31 * result + (firstTlv?.hashCode() ?: 0)
        result = 31 * result + (secondTlv?.hashCode() ?: 0)
        result = 31 * result + (thirdTlv?.hashCode() ?: 0)
        result = 31 * result + (fourthTlv?.hashCode() ?: 0)
        result = 31 * result + (fciIssuerData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = ObjectDescriber.describe(this)
}

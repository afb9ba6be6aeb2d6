/*
 * Describes one entry of the list held by FciIssuerDataPpse: an ADF name, its CardApplication,
 * kernel identifier and extended selection TLVs, plus the entry's position in the data. clear()
 * reaches every TLV, including those inside the CardApplication, but leaves the position
 * unchanged. toString builds its text through ToStringFormatter, with the position and a closing
 * parenthesis at the end.
 */
package com.sdk.apdu

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.model.Clearable
import format.ToStringFormatter

class DirectoryEntry(
        @JvmField val adfName: Tlv,
        @JvmField val cardApplication: CardApplication,
        @JvmField val kernelIdentifier: Tlv,
        @JvmField val extendedSelection: Tlv,
        private val orderInData: Int
) : Clearable {

    override fun clear() {
        adfName.clear()
        cardApplication.clear()
        kernelIdentifier.clear()
        extendedSelection.clear()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DirectoryEntry

        if (adfName != other.adfName) return false
        if (cardApplication != other.cardApplication) return false
        if (kernelIdentifier != other.kernelIdentifier) return false
        if (extendedSelection != other.extendedSelection) return false
        // Position is part of equality, so two entries with identical TLVs at different places in
        // the data are not equal.
        if (orderInData != other.orderInData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = adfName.hashCode()
        result = 31 * result + cardApplication.hashCode()
        result = 31 * result + kernelIdentifier.hashCode()
        result = 31 * result + extendedSelection.hashCode()
        // The Int position is added directly, which matches its role in equals.
        result = 31 * result + orderInData
        return result
    }

    override fun toString(): String = ToStringFormatter.appendLast(
            StringBuilder("DirectoryEntry(adfName=").append(adfName).append(", cardApplication=")
                    .append(cardApplication).append(", kernelIdentifier=").append(kernelIdentifier)
                    .append(", extendedSelection=").append(extendedSelection).append(", orderInData="),
            orderInData, ')'
    )
}

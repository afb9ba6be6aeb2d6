package com.talrolio.mpos.sdk.data.external.readdatarecord

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** New values for data objects of the card's PDOL, as the host's data storage gives them. */
class PdolUpdate(val tlvs: List<Tlv>) {
    /** The values to copy into the PDOL's data objects. */
    fun export(): List<Tlv> = tlvs

    /** The values were copied into the PDOL. */
    var applied: Boolean = false
        private set

    fun updatedTags() {
        applied = true
    }

    override fun toString(): String = "PdolUpdate(tlvs=$tlvs)"
}

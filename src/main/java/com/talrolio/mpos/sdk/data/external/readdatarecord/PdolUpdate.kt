package com.talrolio.mpos.sdk.data.external.readdatarecord

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** The data objects of the PDOL as the terminal filled them, for the host. */
class PdolUpdate(val tlvs: List<Tlv>) {
    override fun toString(): String = "PdolUpdate(tlvs=$tlvs)"
}

package com.s.ad

import com.s.model.ByteConvertible
import com.s.model.Clearable
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** What a READ RECORD answer holds: its bytes, and the data objects when they form a record template. */
interface ResponseContent : Clearable, ByteConvertible {
    val tlvs: List<Tlv>
}

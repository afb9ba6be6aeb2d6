/*
 * Holds read-record state: the AFL TLV, the record parameters, a response handler and the GPO
 * TLVs. The first two are var so they can be set after construction. Each default instance creates
 * its own handler.
 */
package com.s.readrecord

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.readrecord.ReadRecordParameter
import com.sdk.readrecord.ReadRecordResponseHandler

data class ReadRecordData(
    var aflTlv: Tlv? = null,
    var readRecordParameters: List<ReadRecordParameter> = emptyList(),
    val parser: ReadRecordResponseHandler = ReadRecordResponseHandler(),
    val gpoTlvs: List<Tlv> = emptyList()
) {
    override fun toString(): String {
        return "ReadRecordData(aflTlv=$aflTlv," +
                " readRecordParameters=$readRecordParameters," +
                " parser=$parser," +
                " gpoTlvs=$gpoTlvs)"
    }
}

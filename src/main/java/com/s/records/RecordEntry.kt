package com.s.records

import com.s.model.Clearable
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** One record read from the card: its record template, wiped with [clear]. */
class RecordEntry(private val record: Tlv) : Clearable {
    fun record(): Tlv = record

    override fun clear() = record.clear()

    override fun toString(): String = "RecordEntry(record=$record)"
}

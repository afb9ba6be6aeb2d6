package com.s.dx

import com.s.ea.DataObjectList
import com.s.model.Clearable
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** The tearing-recovery log as the kernel reads it: see [TearingLogEntry]. */
interface TearingRecoveryLog : Clearable {
    fun recordTlv(): Tlv?

    fun isEmpty(): Boolean

    fun update(newRecord: TearingRecord)

    fun fillValues(dataObjects: DataObjectList)

    fun matches(data: TearingRecoveryLogMatchingData): Boolean

    fun recordIndex(): Int

    fun dataObjects(): DataObjectList
}

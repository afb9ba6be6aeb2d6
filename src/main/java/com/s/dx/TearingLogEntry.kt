package com.s.dx

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.ea.DataObjectList
import java.util.Arrays

/**
 * Holds one TearingRecord behind the TearingRecoveryLog interface. update swaps in a record
 * rebuilt through TearingRecord.Builder. matches compares the AID, the feature descriptor and the
 * version number against caller data. fillValues copies stored values out, and clear wipes the
 * current record's parts in place rather than replacing it.
 */
class TearingLogEntry : TearingRecoveryLog {
    private var record: TearingRecord

    private constructor(record: TearingRecord) {
        this.record = record
    }

    private constructor(builder: TearingRecord.Builder) : this(builder.build())

    /**
     * The default entry starts from an empty DataObjectList with record index 0.
     */
    constructor() : this(
        TearingRecord.Builder(
            DataObjectList(null as ByteArray?),
            0
        )
    )

    override fun recordTlv(): Tlv? {
        return record.recordTlv
    }

    /**
     * Empty only when there are no data-object entries, the AID is null or empty, and both the
     * descriptor and version contents are null.
     */
    override fun isEmpty(): Boolean {
        return record
            .dataObjects
            .entries
            .isEmpty() &&
            (
                record
                    .candidateAid
                    ?.isEmpty() ?: true
            ) &&
            record
                .cardFeatureDescriptor
                .content == null &&
            record
                .cardVersionNumber
                .content == null
    }

    override fun update(newRecord: TearingRecord) {
        this.record =
            TearingRecord
                .Builder(newRecord)
                .build()

        return
    }

    /** Fills each entry of [dataObjects] with a copy of the stored value for its tag, or null. */
    override fun fillValues(dataObjects: DataObjectList) {
        // Copying keeps the caller's values from sharing arrays with the record, so clearing one
        // side does not wipe the other; tags with no stored entry get null.
        dataObjects.forEachObject { it.value = record.dataObjects.find(it.descriptor.tag)?.value?.copyOf() }

        return
    }

    override fun matches(data: TearingRecoveryLogMatchingData): Boolean {
        // Two null AIDs count as equal, and descriptor contents must be present on both sides and
        // byte-equal. The caller's version content must be non-null, and a null stored version
        // counts as an empty array, so an empty caller value matches it but any non-empty one does
        // not.
        return data.candidateAid == record.candidateAid &&
            record.cardFeatureDescriptor.content != null &&
            data.cardFeatureDescriptor != null &&
            Arrays.equals(
                record.cardFeatureDescriptor.content,
                data.cardFeatureDescriptor.toByteArray()
            ) &&
            data.cardVersionNumber != null &&
            data.cardVersionNumber.content?.let {
                Arrays.equals(it, record.cardVersionNumber.content ?: byteArrayOf())
            } ?: false
    }

    override fun recordIndex(): Int =
        record.recordIndex

    override fun dataObjects(): DataObjectList =
        record.dataObjects

    override fun clear() {
        // Clears fields of the record object in place; the same record object stays referenced
        // afterwards.
        val current = record

        current.cardFeatureDescriptor.clear()
        current.cardVersionNumber.clear()
        current.dataObjects.clear()
        current.recordTlv?.clear()
        current.candidateAid = null
        current.recordIndex = 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other is TearingLogEntry) && record == other.record
    }

    override fun hashCode(): Int = record.hashCode()

    override fun toString(): String = record.toString()
}

/*
 * A list of record entries keyed by the read-record parameter they came from. Iteration walks the
 * mutable items list directly.
 */
package com.s.readrecord

import com.s.model.Clearable
import com.s.records.RecordEntry
import com.sdk.readrecord.ReadRecordParameter

class BillingCollection(
    val readRecordParameter: ReadRecordParameter
) : Clearable, Iterable<RecordEntry> {

    val items: MutableList<RecordEntry> = mutableListOf()

    override fun iterator(): Iterator<RecordEntry> {
        return items.iterator()
    }

    /**
     * Each entry clears its own data before the list drops it.
     */
    override fun clear() {
        items.forEach(RecordEntry::clear)
        items.clear()
    }

    /**
     * Equality and hashCode depend only on readRecordParameter, so two collections with different
     * items are still equal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is BillingCollection -> false
            readRecordParameter != other.readRecordParameter -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        return readRecordParameter.hashCode()
    }

    /**
     * Labelled ApplicationFileLocator, and the items are left out.
     */
    override fun toString(): String {
        return "ApplicationFileLocator(" +
                "readRecordParameter=$readRecordParameter" +
                ")"
    }
}

/*
 * Holds one stored log entry, made up of its uuid, serialized protobuf bytes, timestamp and size,
 * for any of the repository's record types.
 */
package com.stripe.batchdispatcher.repository

/**
 * Unified data class for log records from different sources.
 */
public class LogRecord(
    val uuid: String,
    val protobufData: ByteArray,
    val timestamp: Long,
    val sizeBytes: Long,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogRecord) return false

        if (uuid != other.uuid) return false
        // ByteArray equality is by identity, so the contents are compared here. hashCode and
        // toString use the matching content-based calls to stay consistent with this.
        if (!protobufData.contentEquals(other.protobufData)) return false
        if (timestamp != other.timestamp) return false
        if (sizeBytes != other.sizeBytes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + protobufData.contentHashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + sizeBytes.hashCode()
        return result
    }

    override fun toString(): String =
        "LogRecord(uuid=$uuid, protobufData=${protobufData.contentToString()}, " +
            "timestamp=$timestamp, sizeBytes=$sizeBytes)"
}

package com.stripe.batchdispatcher.repository

/** The most uuids one statement binds; SQLite allows 999 variables. */
const val CHUNK_SIZE = 500

/** The record types the batch dispatcher keeps, one table each. */
enum class LogRecordType { PROXY_SPAN_PB, OBSERVABILITY_DATA, PROXY_EVENT_PB, LOG_EVENT }

/** A stored record without its data. */
data class LogRecordMetadata(val uuid: String, val sizeBytes: Long, val timestamp: Long)

/** The queue of log records waiting to be sent, by record type. */
interface LogRepository {
    fun insertRecord(logRecord: LogRecord, recordType: LogRecordType)

    fun getRecords(uuids: List<String>, recordType: LogRecordType): List<LogRecord>

    fun getAllRecordMetadataOrderedByTimestamp(recordType: LogRecordType): List<LogRecordMetadata>

    fun deleteRecordsByUuids(uuids: List<String>, recordType: LogRecordType)

    fun deleteAllRecords(recordType: LogRecordType)

    fun getTotalBytes(recordType: LogRecordType, defaultValue: Long): Long
}

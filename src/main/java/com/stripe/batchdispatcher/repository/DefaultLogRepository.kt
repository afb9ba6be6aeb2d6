/*
 * Stores and reads serialized log records in a local SQLite database, keeping each LogRecordType
 * in its own table and switching on the type to pick that table's generated queries. Every public
 * operation goes through runDb, which runs the work via runDbOperation, logs and reports failures
 * to monitorLogSystem, and lets the caller turn a failure into nothing, an empty list or a
 * caller-supplied default. The database is opened lazily through the database getter. When runDb
 * sees a corrupt-file failure, it closes the driver and deletes the file, and the next access
 * creates a fresh database.
 */
package com.stripe.batchdispatcher.repository

import com.stripe.batchdispatcher.data.BatchDispatcherDb
import com.stripe.batchdispatcher.data.BatchDispatcherLogEventQueries
import com.stripe.batchdispatcher.data.BatchDispatcherObservabilityDataQueries
import com.stripe.batchdispatcher.data.BatchDispatcherProxyEventPbQueries
import com.stripe.batchdispatcher.data.BatchDispatcherProxySpanPbQueries
import com.stripe.logwriter.LogWriter
import com.stripe.monitorlogsystem.LoggingFramework
import com.stripe.monitorlogsystem.MonitorLogSystem
import com.stripe.monitorlogsystem.ProtobufType
import com.stripe.monitorlogsystem.dropReason
import com.stripe.sqldelight.DbOutcome
import com.stripe.sqldelight.DriverFactory
import com.stripe.sqldelight.RunDbOperation
import com.stripe.sqldelight.throwable
import app.cash.sqldelight.db.SqlDriver

/**
 * Implementation of [LogRepository] backed by a SQLite database.
 */
internal class DefaultLogRepository(
    private val driverFactory: DriverFactory,
    private val monitorLogSystem: MonitorLogSystem,
    private val logWriter: LogWriter,
    private val runDbOperation: RunDbOperation,
) : LogRepository {
    /**
     * Cached database handle. It is null until first access and again after closeDb, and either
     * case makes the database getter call createDatabase.
     */
    private var _database: BatchDispatcherDb? = null
    /**
     * Driver behind _database, kept so closeDb can close it.
     */
    private var driver: SqlDriver? = null

    /**
     * Both fields are cleared after closing, so the next read of database opens a new driver
     * instead of reusing the closed one.
     */
    private fun closeDb() {
        driver?.close()
        driver = null
        _database = null
    }

    /**
     * Opens a driver for DATABASE_NAME with the generated schema and records it in the driver
     * field. The database getter stores the returned handle in _database.
     */
    private fun createDatabase(): BatchDispatcherDb {
        logWriter.i(TAG, "Creating $DATABASE_NAME")
        val driver = driverFactory.createDriver(
            schema = BatchDispatcherDb.Schema,
            name = DATABASE_NAME
        )
        this.driver = driver
        return BatchDispatcherDb(driver)
    }

    // Recreated on demand after closeDb() has discarded a corrupt database.
    private val database: BatchDispatcherDb
        get() = _database ?: createDatabase().also { _database = it }

    /**
     * Each query getter reads database on every call, so after a corrupt-file reset the next query
     * goes to the recreated database rather than a stale handle.
     */
    private val logEventQueries: BatchDispatcherLogEventQueries
        get() = database.batchDispatcherLogEventQueries

    private val observabilityDataQueries: BatchDispatcherObservabilityDataQueries
        get() = database.batchDispatcherObservabilityDataQueries

    private val proxyEventPbQueries: BatchDispatcherProxyEventPbQueries
        get() = database.batchDispatcherProxyEventPbQueries

    private val proxySpanPbQueries: BatchDispatcherProxySpanPbQueries
        get() = database.batchDispatcherProxySpanPbQueries

    companion object {
        private val TAG: String = DefaultLogRepository::class.simpleName.toString()
        /**
         * The same name goes to the driver factory and to deleteDatabaseFile, so the file that is
         * opened is the file that gets deleted.
         */
        private const val DATABASE_NAME = "batchdispatcher.db"
    }

    /**
     * Writes one record into the table for recordType. A failure is logged and reported inside
     * runDb and then dropped, so the caller gets no signal that the insert did not happen.
     */
    override fun insertRecord(logRecord: LogRecord, recordType: LogRecordType) {
        runDb(recordType) {
            when (recordType) {
                LogRecordType.PROXY_SPAN_PB -> proxySpanPbQueries.insert(
                    uuid = logRecord.uuid,
                    timestamp = logRecord.timestamp,
                    protobuf_data = logRecord.protobufData,
                    size_bytes = logRecord.sizeBytes,
                )

                LogRecordType.OBSERVABILITY_DATA -> observabilityDataQueries.insert(
                    uuid = logRecord.uuid,
                    timestamp = logRecord.timestamp,
                    protobuf_data = logRecord.protobufData,
                    size_bytes = logRecord.sizeBytes,
                )

                LogRecordType.PROXY_EVENT_PB -> proxyEventPbQueries.insert(
                    uuid = logRecord.uuid,
                    timestamp = logRecord.timestamp,
                    protobuf_data = logRecord.protobufData,
                    size_bytes = logRecord.sizeBytes,
                )

                LogRecordType.LOG_EVENT -> logEventQueries.insert(
                    uuid = logRecord.uuid,
                    timestamp = logRecord.timestamp,
                    protobuf_data = logRecord.protobufData,
                    size_bytes = logRecord.sizeBytes,
                )
            }
        }
    }

    /**
     * Fetches full records in CHUNK_SIZE batches, all inside one runDb call. For example, 2 ×
     * CHUNK_SIZE + 1 uuids give three selectByUuids queries whose results are concatenated. An
     * empty uuid list runs no query. If any chunk fails, the whole call returns an empty list,
     * which callers cannot tell apart from no matches.
     */
    override fun getRecords(uuids: List<String>, recordType: LogRecordType): List<LogRecord> =
        when (val result = runDb(recordType) {
            uuids.chunked(CHUNK_SIZE)
                .flatMap { getRecordsByUuidChunk(it, recordType) }
        }) {
            is DbOutcome.Failure -> emptyList()
            is DbOutcome.Success -> result.value
        }

    /**
     * Retrieves log records by UUID for a single chunk.
     * @param uuids List of UUIDs to retrieve (should be pre-chunked)
     * @param recordType The type of record to query
     * @return List of matching LogRecord objects for this chunk
     */
    private fun getRecordsByUuidChunk(uuids: List<String>, recordType: LogRecordType): List<LogRecord> =
        when (recordType) {
            // Every branch builds LogRecord in the constructor order uuid, protobufData,
            // timestamp, sizeBytes. Uuids with no row are simply absent from the result.
            LogRecordType.PROXY_SPAN_PB -> proxySpanPbQueries.selectByUuids(uuids)
                .executeAsList()
                .map { LogRecord(it.uuid, it.protobuf_data, it.timestamp, it.size_bytes) }

            LogRecordType.OBSERVABILITY_DATA -> observabilityDataQueries.selectByUuids(uuids)
                .executeAsList()
                .map { LogRecord(it.uuid, it.protobuf_data, it.timestamp, it.size_bytes) }

            LogRecordType.LOG_EVENT -> logEventQueries.selectByUuids(uuids)
                .executeAsList()
                .map { LogRecord(it.uuid, it.protobuf_data, it.timestamp, it.size_bytes) }

            LogRecordType.PROXY_EVENT_PB -> proxyEventPbQueries.selectByUuids(uuids)
                .executeAsList()
                .map { LogRecord(it.uuid, it.protobuf_data, it.timestamp, it.size_bytes) }
        }

    /**
     * Returns uuid, size and timestamp for every row of the type's table without loading the
     * protobuf payload, in the order the timestamp-ordered query yields. A failure gives an empty
     * list.
     */
    override fun getAllRecordMetadataOrderedByTimestamp(recordType: LogRecordType): List<LogRecordMetadata> =
        when (val result = runDb(recordType) {
            when (recordType) {
                LogRecordType.PROXY_SPAN_PB -> proxySpanPbQueries.allRecordMetadataOrderedByTimestamp()
                    .executeAsList()
                    .map {
                        LogRecordMetadata(
                            uuid = it.uuid,
                            sizeBytes = it.size_bytes,
                            timestamp = it.timestamp,
                        )
                    }

                LogRecordType.OBSERVABILITY_DATA -> observabilityDataQueries.allRecordMetadataOrderedByTimestamp()
                    .executeAsList()
                    .map {
                        LogRecordMetadata(
                            uuid = it.uuid,
                            sizeBytes = it.size_bytes,
                            timestamp = it.timestamp,
                        )
                    }

                LogRecordType.LOG_EVENT -> logEventQueries.allRecordMetadataOrderedByTimestamp()
                    .executeAsList()
                    .map {
                        LogRecordMetadata(
                            uuid = it.uuid,
                            sizeBytes = it.size_bytes,
                            timestamp = it.timestamp,
                        )
                    }

                LogRecordType.PROXY_EVENT_PB -> proxyEventPbQueries.allRecordMetadataOrderedByTimestamp()
                    .executeAsList()
                    .map {
                        LogRecordMetadata(
                            uuid = it.uuid,
                            sizeBytes = it.size_bytes,
                            timestamp = it.timestamp,
                        )
                    }
            }
        }) {
            is DbOutcome.Failure -> emptyList()
            is DbOutcome.Success -> result.value
        }

    /**
     * Deletes in CHUNK_SIZE batches inside a single runDb call. A failure stops the remaining
     * chunks and is logged and reported, but it is not returned to the caller.
     */
    override fun deleteRecordsByUuids(uuids: List<String>, recordType: LogRecordType) {
        runDb(recordType) {
            uuids.chunked(CHUNK_SIZE).forEach { uuidChunk ->
                deleteRecordsByUuidsChunk(uuidChunk, recordType)
            }
        }
    }

    /**
     * Deletes log records by UUID for a single chunk.
     * @param uuids List of UUIDs to delete (should be pre-chunked)
     * @param recordType The type of record to delete
     */
    private fun deleteRecordsByUuidsChunk(uuids: List<String>, recordType: LogRecordType) {
        when (recordType) {
            LogRecordType.PROXY_SPAN_PB -> proxySpanPbQueries.deleteByUuids(uuids)
            LogRecordType.OBSERVABILITY_DATA -> observabilityDataQueries.deleteByUuids(uuids)
            LogRecordType.PROXY_EVENT_PB -> proxyEventPbQueries.deleteByUuids(uuids)
            LogRecordType.LOG_EVENT -> logEventQueries.deleteByUuids(uuids)
        }
    }

    /**
     * Clears the table for recordType only, leaving the other types' tables untouched.
     */
    override fun deleteAllRecords(recordType: LogRecordType) {
        runDb(recordType) {
            when (recordType) {
                LogRecordType.PROXY_SPAN_PB -> proxySpanPbQueries.deleteAllRecords()
                LogRecordType.OBSERVABILITY_DATA -> observabilityDataQueries.deleteAllRecords()
                LogRecordType.PROXY_EVENT_PB -> proxyEventPbQueries.deleteAllRecords()
                LogRecordType.LOG_EVENT -> logEventQueries.deleteAllRecords()
            }
        }
    }

    /**
     * Reads the table's byte total with executeAsOne. If the operation fails, defaultValue is
     * returned, so each caller chooses its own fallback.
     */
    override fun getTotalBytes(recordType: LogRecordType, defaultValue: Long): Long =
        when (val result = runDb(recordType) {
            when (recordType) {
                LogRecordType.PROXY_SPAN_PB -> proxySpanPbQueries.selectTotalBytes()
                    .executeAsOne()

                LogRecordType.OBSERVABILITY_DATA -> observabilityDataQueries.selectTotalBytes()
                    .executeAsOne()

                LogRecordType.PROXY_EVENT_PB -> proxyEventPbQueries.selectTotalBytes()
                    .executeAsOne()

                LogRecordType.LOG_EVENT -> logEventQueries.selectTotalBytes()
                    .executeAsOne()
            }
        }) {
            is DbOutcome.Failure -> defaultValue
            is DbOutcome.Success -> result.value
        }

    /**
     * Runs [block] on the database. Failures are logged and reported; a corrupt
     * database file is closed and deleted.
     */
    private fun <T> runDb(recordType: LogRecordType, block: BatchDispatcherDb.() -> T): DbOutcome<T> {
        // The database getter is read inside runOperation, so opening a new database happens
        // within the same operation as the query.
        val result =
            runDbOperation.runOperation { database.block() }
        when (result) {
            is DbOutcome.Success -> Unit
            is DbOutcome.Failure -> {
                val error = result.throwable()
                val errorReason = result.dropReason()
                val errorMessage = error.toErrorMessage()
                logWriter.e(TAG, "Error while running BatchDispatcherDb operation", error)
                // Closing first drops the cached handle, so after the file is deleted the next
                // call recreates it through the database getter.
                if (result is DbOutcome.Failure.CorruptFile) {
                    closeDb()
                    runDbOperation.deleteDatabaseFile(DATABASE_NAME)
                }
                // Sent for every failure type, after any corrupt-file cleanup, tagged with the
                // protobuf type mapped from recordType.
                monitorLogSystem.onException(
                    framework = LoggingFramework.SQLITE_KMP,
                    reason = errorReason,
                    protobufType = recordType.toProtobufType(),
                    errorMessage = errorMessage,
                )
            }
        }
        // Returned unchanged, so each public method picks its own value for Failure.
        return result
    }

    /**
     * The message is the exception's simple class name followed by its full stack trace.
     */
    private fun Throwable.toErrorMessage(): String = "${this::class.simpleName} - ${this.stackTraceToString()}"

    /**
     * Maps each LogRecordType one-to-one to the ProtobufType used in failure reports.
     */
    private fun LogRecordType.toProtobufType(): ProtobufType =
        when (this) {
            LogRecordType.PROXY_SPAN_PB -> ProtobufType.PROXY_SPAN
            LogRecordType.OBSERVABILITY_DATA -> ProtobufType.OBSERVABILITY_DATA
            LogRecordType.PROXY_EVENT_PB -> ProtobufType.PROXY_EVENT
            LogRecordType.LOG_EVENT -> ProtobufType.LOG_EVENT
        }
}

package com.stripe.batchdispatcher.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.stripe.monitorlogsystem.data.monitorProxySpanPb.AllRecordMetadataOrderedByTimestamp

/** A stored record as selectByUuids returns it. */
data class SelectByUuids(
    val uuid: String,
    val protobuf_data: ByteArray,
    val timestamp: Long,
    val size_bytes: Long,
)

/** The statements on one record table; every value is bound as a parameter. */
abstract class BatchDispatcherQueries internal constructor(
    private val driver: SqlDriver,
    private val table: String,
) {
    fun insert(uuid: String, timestamp: Long, protobuf_data: ByteArray, size_bytes: Long) {
        driver.execute(null, "INSERT OR REPLACE INTO $table (uuid, timestamp, protobuf_data, size_bytes) VALUES (?, ?, ?, ?)", 4) {
            bindString(0, uuid)
            bindLong(1, timestamp)
            bindBytes(2, protobuf_data)
            bindLong(3, size_bytes)
        }
        driver.notifyListeners(table)
    }

    fun selectByUuids(uuids: Collection<String>): Query<SelectByUuids> =
        TableQuery("SELECT uuid, protobuf_data, timestamp, size_bytes FROM $table WHERE uuid IN ${placeholders(uuids.size)}", uuids) {
            SelectByUuids(it.getString(0)!!, it.getBytes(1)!!, it.getLong(2)!!, it.getLong(3)!!)
        }

    fun allRecordMetadataOrderedByTimestamp(): Query<AllRecordMetadataOrderedByTimestamp> =
        TableQuery("SELECT uuid, size_bytes, timestamp FROM $table ORDER BY timestamp ASC", emptyList()) {
            AllRecordMetadataOrderedByTimestamp(it.getString(0)!!, it.getLong(1)!!, it.getLong(2)!!)
        }

    fun deleteByUuids(uuids: Collection<String>) {
        driver.execute(null, "DELETE FROM $table WHERE uuid IN ${placeholders(uuids.size)}", uuids.size) {
            uuids.forEachIndexed { index, uuid -> bindString(index, uuid) }
        }
        driver.notifyListeners(table)
    }

    fun deleteAllRecords() {
        driver.execute(null, "DELETE FROM $table", 0)
        driver.notifyListeners(table)
    }

    /** The sum of size_bytes; 0 for an empty table. */
    fun selectTotalBytes(): Query<Long> =
        TableQuery("SELECT COALESCE(SUM(size_bytes), 0) FROM $table", emptyList()) { it.getLong(0)!! }

    private fun placeholders(count: Int) = List(count) { "?" }.joinToString(prefix = "(", postfix = ")")

    private inner class TableQuery<T : Any>(
        private val sql: String,
        private val arguments: Collection<String>,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Listener) = driver.addListener(table, listener = listener)

        override fun removeListener(listener: Listener) = driver.removeListener(table, listener = listener)

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(null, sql, mapper, arguments.size) {
                arguments.forEachIndexed { index, value -> bindString(index, value) }
            }
    }
}

class BatchDispatcherLogEventQueries(driver: SqlDriver) : BatchDispatcherQueries(driver, "logEvent")

class BatchDispatcherObservabilityDataQueries(driver: SqlDriver) : BatchDispatcherQueries(driver, "observabilityData")

class BatchDispatcherProxyEventPbQueries(driver: SqlDriver) : BatchDispatcherQueries(driver, "proxyEventPb")

class BatchDispatcherProxySpanPbQueries(driver: SqlDriver) : BatchDispatcherQueries(driver, "proxySpanPb")

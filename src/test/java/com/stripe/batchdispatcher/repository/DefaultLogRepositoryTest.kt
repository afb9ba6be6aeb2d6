package com.stripe.batchdispatcher.repository

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.stripe.logwriter.AndroidLogWriter
import com.stripe.monitorlogsystem.CountingMonitorLogSystem
import com.stripe.monitorlogsystem.DropReason
import com.stripe.monitorlogsystem.LoggingFramework
import com.stripe.monitorlogsystem.ProtobufType
import com.stripe.sqldelight.DriverFactory
import com.stripe.sqldelight.RunDbOperation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultLogRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val monitor = CountingMonitorLogSystem(AndroidLogWriter)
    private val repository = DefaultLogRepository(DriverFactory(context), monitor, AndroidLogWriter, RunDbOperation(context))

    private fun record(uuid: String, timestamp: Long) = LogRecord(uuid, byteArrayOf(timestamp.toByte(), 7), timestamp, 2)

    @Test
    fun recordsAreStoredReadInTimestampOrderAndDeleted() {
        val records = listOf(record("b", 30), record("a", 10), record("c", 20))
        records.forEach { repository.insertRecord(it, LogRecordType.PROXY_SPAN_PB) }
        repository.insertRecord(record("other", 5), LogRecordType.LOG_EVENT)

        assertEquals(
            listOf("a", "c", "b"),
            repository.getAllRecordMetadataOrderedByTimestamp(LogRecordType.PROXY_SPAN_PB).map { it.uuid },
        )
        assertEquals(records.toSet(), repository.getRecords(listOf("a", "b", "c"), LogRecordType.PROXY_SPAN_PB).toSet())
        assertEquals(6L, repository.getTotalBytes(LogRecordType.PROXY_SPAN_PB, -1))

        repository.deleteRecordsByUuids(listOf("a", "b"), LogRecordType.PROXY_SPAN_PB)
        assertEquals(listOf(LogRecordMetadata("c", 2, 20)),
            repository.getAllRecordMetadataOrderedByTimestamp(LogRecordType.PROXY_SPAN_PB))
        repository.deleteAllRecords(LogRecordType.PROXY_SPAN_PB)
        assertEquals(0L, repository.getTotalBytes(LogRecordType.PROXY_SPAN_PB, -1))
        assertEquals(1, repository.getRecords(listOf("other"), LogRecordType.LOG_EVENT).size)
    }

    @Test
    fun moreUuidsThanOneStatementBindsAreReadAndDeletedInChunks() {
        val uuids = (0 until 1200).map { "u$it" }
        uuids.forEachIndexed { i, uuid -> repository.insertRecord(record(uuid, i.toLong()), LogRecordType.OBSERVABILITY_DATA) }

        assertEquals(1200, repository.getRecords(uuids, LogRecordType.OBSERVABILITY_DATA).size)
        repository.deleteRecordsByUuids(uuids, LogRecordType.OBSERVABILITY_DATA)
        assertTrue(repository.getAllRecordMetadataOrderedByTimestamp(LogRecordType.OBSERVABILITY_DATA).isEmpty())
    }

    @Test
    fun aFailingDatabaseGivesTheDefaultAndIsReported() {
        // A directory where the database file should be: it cannot be opened.
        context.getDatabasePath("batchdispatcher.db").mkdirs()

        assertEquals(-7L, repository.getTotalBytes(LogRecordType.PROXY_EVENT_PB, -7))
        assertTrue(repository.getRecords(listOf("x"), LogRecordType.PROXY_EVENT_PB).isEmpty())
        assertEquals(2, monitor.dropCount(LoggingFramework.SQLITE_KMP, ProtobufType.PROXY_EVENT, DropReason.DB_ERROR))
    }
}

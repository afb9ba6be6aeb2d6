package com.stripe.batchdispatcher.data

import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

/**
 * The batch dispatcher's database: one table per record type, each holding records by uuid with
 * their timestamp, encoded protobuf and size.
 */
interface BatchDispatcherDb {
    val batchDispatcherLogEventQueries: BatchDispatcherLogEventQueries
    val batchDispatcherObservabilityDataQueries: BatchDispatcherObservabilityDataQueries
    val batchDispatcherProxyEventPbQueries: BatchDispatcherProxyEventPbQueries
    val batchDispatcherProxySpanPbQueries: BatchDispatcherProxySpanPbQueries

    companion object {
        internal val TABLES = listOf("logEvent", "observabilityData", "proxyEventPb", "proxySpanPb")

        val Schema: SqlSchema<QueryResult.Value<Unit>> = object : SqlSchema<QueryResult.Value<Unit>> {
            override val version: Long = 1

            override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
                TABLES.forEach { table ->
                    driver.execute(
                        null,
                        "CREATE TABLE $table (uuid TEXT NOT NULL PRIMARY KEY, timestamp INTEGER NOT NULL, " +
                            "protobuf_data BLOB NOT NULL, size_bytes INTEGER NOT NULL)",
                        0,
                    )
                    driver.execute(null, "CREATE INDEX ${table}_timestamp ON $table (timestamp)", 0)
                }
                return QueryResult.Unit
            }

            override fun migrate(driver: SqlDriver, oldVersion: Long, newVersion: Long, vararg callbacks: AfterVersion) =
                QueryResult.Unit
        }

        operator fun invoke(driver: SqlDriver): BatchDispatcherDb = object : BatchDispatcherDb {
            override val batchDispatcherLogEventQueries = BatchDispatcherLogEventQueries(driver)
            override val batchDispatcherObservabilityDataQueries = BatchDispatcherObservabilityDataQueries(driver)
            override val batchDispatcherProxyEventPbQueries = BatchDispatcherProxyEventPbQueries(driver)
            override val batchDispatcherProxySpanPbQueries = BatchDispatcherProxySpanPbQueries(driver)
        }
    }
}

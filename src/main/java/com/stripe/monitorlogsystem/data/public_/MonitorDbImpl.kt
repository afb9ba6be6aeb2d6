package com.stripe.monitorlogsystem.data.public_

import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.stripe.monitorlogsystem.data.MonitorDb

/** The SQLite form of [MonitorDb]: one table of proxy-span metadata (uuid, size, timestamp). */
internal class MonitorDbImpl(val driver: SqlDriver) : MonitorDb {
    companion object Schema : SqlSchema<QueryResult.Value<Unit>> {
        override val version: Long = 1

        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            driver.execute(
                null,
                "CREATE TABLE monitorProxySpanPb (uuid TEXT NOT NULL PRIMARY KEY, size_bytes INTEGER NOT NULL, timestamp INTEGER NOT NULL)",
                0,
            )
            return QueryResult.Unit
        }

        override fun migrate(driver: SqlDriver, oldVersion: Long, newVersion: Long, vararg callbacks: AfterVersion) =
            QueryResult.Unit
    }
}

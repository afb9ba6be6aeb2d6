package com.stripe.offlinemode.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.logging.terminal.contracts.Logger
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.DiscreteScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain

/** A step of the offline database from [from] to [to]; the subclass gives its SQL. */
abstract class BaseDatabaseMigration(
    protected val logger: Logger<*, *>,
    protected val discreteLogger: HealthLogger<OfflineDomain, OfflineDomain.Builder, DiscreteScope, DiscreteScope.Builder>,
    from: Int,
    to: Int,
) : Migration(from, to) {
    abstract fun customMigration(database: SupportSQLiteDatabase)

    override fun migrate(db: SupportSQLiteDatabase) {
        customMigration(db)
    }

    /** Whether [table] has a column named [column]. */
    protected fun SupportSQLiteDatabase.columnExists(table: String, column: String): Boolean =
        query("SELECT COUNT(*) FROM pragma_table_info(?) WHERE name = ?", arrayOf(table, column)).use {
            it.moveToFirst() && it.getInt(0) > 0
        }
}

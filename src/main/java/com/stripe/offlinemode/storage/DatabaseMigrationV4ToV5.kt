/*
 * Moves the offline database schema from version 4 to 5 by adding two columns, with the version
 * numbers and loggers handed to BaseDatabaseMigration. Each column is added only when missing, so
 * rerunning the step on an already updated database changes nothing.
 */
package com.stripe.offlinemode.storage

import androidx.sqlite.db.SupportSQLiteDatabase
import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.logging.terminal.contracts.Logger
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.DiscreteScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain

internal class DatabaseMigrationV4ToV5(
  logger: Logger<*, *>,
  discreteLogger: HealthLogger<OfflineDomain, OfflineDomain.Builder, DiscreteScope, DiscreteScope.Builder>
) : BaseDatabaseMigration(logger, discreteLogger, 4, 5) {
  override fun customMigration(database: SupportSQLiteDatabase) {
    // Add new column to offline_api_request
    if (!database.columnExists("offline_api_request", "is_simulated_spos")) {
      // SQLite refuses to add a NOT NULL column without a default, so existing rows get 0 here.
      database.execSQL("ALTER TABLE offline_api_request ADD COLUMN is_simulated_spos INTEGER NOT NULL DEFAULT 0")
    }
    // Add new column to reader
    if (!database.columnExists("reader", "device_type")) {
      database.execSQL("ALTER TABLE reader ADD COLUMN device_type TEXT NOT NULL DEFAULT ''")
    }
  }
}

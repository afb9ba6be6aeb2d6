/*
 * Moves the offline database schema from version 5 to 6 by creating the local_session_token table
 * and a unique index over serial number, account id and device type. Both statements use IF NOT
 * EXISTS, so running them on a database that already has them does nothing.
 */
package com.stripe.offlinemode.storage

import androidx.sqlite.db.SupportSQLiteDatabase
import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.logging.terminal.contracts.Logger
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.DiscreteScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain

internal class DatabaseMigrationV5ToV6(
  logger: Logger<*, *>,
  discreteLogger: HealthLogger<OfflineDomain, OfflineDomain.Builder, DiscreteScope, DiscreteScope.Builder>
) : BaseDatabaseMigration(logger, discreteLogger, 5, 6) {
  override fun customMigration(database: SupportSQLiteDatabase) {
    // Add new local_session_token table
    database.execSQL(
      "CREATE TABLE IF NOT EXISTS local_session_token (\n" +
        "    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
        "    account_id TEXT NOT NULL,\n" +
        "    serial_number TEXT NOT NULL,\n" +
        "    device_type TEXT NOT NULL,\n" +
        "    data_blob BLOB NOT NULL,\n" +
        "    iv_blob BLOB NOT NULL,\n" +
        "    created_timestamp INTEGER NOT NULL\n" +
        ")"
    )
    // With this index, a second row for the same serial, account and device type breaks the
    // uniqueness constraint.
    database.execSQL(
      "CREATE UNIQUE INDEX IF NOT EXISTS index_local_session_token_serial_number_account_id_device_type ON local_session_token (serial_number, account_id, device_type)"
    )
  }
}

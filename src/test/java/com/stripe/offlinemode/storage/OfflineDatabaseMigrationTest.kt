package com.stripe.offlinemode.storage

import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.robolectric.RuntimeEnvironment
import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.logging.terminal.contracts.Logger
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.DiscreteScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OfflineDatabaseMigrationTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val health = object : HealthLogger<OfflineDomain, OfflineDomain.Builder, DiscreteScope, DiscreteScope.Builder> {}
    private val logger = object : Logger<Any, Any> {}

    private fun SupportSQLiteDatabase.count(sql: String) = query(sql).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun aVersion4DatabaseIsMigratedTo6() {
        val file = context.getDatabasePath(OfflineDatabase.DATABASE_NAME).apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE offline_api_request (id INTEGER PRIMARY KEY, body TEXT)")
            db.execSQL("CREATE TABLE reader (id TEXT PRIMARY KEY)")
            db.execSQL("INSERT INTO offline_api_request (body) VALUES ('{}')")
            db.execSQL("INSERT INTO reader (id) VALUES ('tmr_1')")
            db.version = 4
        }

        val db = DefaultOfflineDatabaseProvider(context, health, logger).get().openHelper.writableDatabase

        assertEquals(6, db.version)
        assertEquals(0, db.count("SELECT is_simulated_spos FROM offline_api_request"))
        db.query("SELECT device_type FROM reader").use { it.moveToFirst(); assertEquals("", it.getString(0)) }
        val row = "INSERT INTO local_session_token (account_id, serial_number, device_type, data_blob, iv_blob, " +
            "created_timestamp) VALUES ('a', 's', 'd', x'00', x'00', 1)"
        db.execSQL(row)
        assertThrows(SQLiteConstraintException::class.java) { db.execSQL(row) }
    }

    @Test
    fun theStepsRunTwiceLeaveTheSchemaAsAfterOnce() {
        val db = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(null)
                .callback(object : SupportSQLiteOpenHelper.Callback(4) {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        db.execSQL("CREATE TABLE offline_api_request (id INTEGER PRIMARY KEY)")
                        db.execSQL("CREATE TABLE reader (id TEXT PRIMARY KEY)")
                    }

                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                }).build()
        ).writableDatabase
        repeat(2) {
            DatabaseMigrationV4ToV5(logger, health).migrate(db)
            DatabaseMigrationV5ToV6(logger, health).migrate(db)
        }
        assertEquals(1, db.count("SELECT COUNT(*) FROM pragma_table_info('reader') WHERE name = 'device_type'"))
        assertEquals(1, db.count("SELECT COUNT(*) FROM pragma_table_info('offline_api_request') WHERE name = 'is_simulated_spos'"))
    }
}

package com.stripe.offlinemode.storage

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.logging.terminal.contracts.Logger
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.DiscreteScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain

/**
 * Offline mode's Room database, version 6. A new file gets the local_session_token table; an older
 * one is brought up by the migrations from version 4.
 */
abstract class OfflineDatabase : RoomDatabase() {
    abstract fun localSessionTokenDao(): LocalSessionTokenDao

    companion object {
        const val DATABASE_NAME = "stripe_offline_mode.db"
        const val VERSION = 6

        fun create(
            context: Context,
            discreteLogger: HealthLogger<OfflineDomain, OfflineDomain.Builder, DiscreteScope, DiscreteScope.Builder>,
            logger: Logger<*, *>,
            ext: RoomDatabase.Builder<OfflineDatabase>.() -> RoomDatabase.Builder<OfflineDatabase>,
        ): OfflineDatabase =
            Room.databaseBuilder(context, OfflineDatabase::class.java, DATABASE_NAME)
                .addMigrations(
                    DatabaseMigrationV4ToV5(logger, discreteLogger),
                    DatabaseMigrationV5ToV6(logger, discreteLogger),
                )
                .ext()
                .build()
    }
}

/** The implementation that Room loads by name for [OfflineDatabase]. */
@Suppress("ClassName")
class OfflineDatabase_Impl : OfflineDatabase() {
    private val dao by lazy { RoomLocalSessionTokenDao(this) }

    override fun localSessionTokenDao(): LocalSessionTokenDao = dao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val delegate = object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_TABLE)
                db.execSQL(CREATE_INDEX)
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS local_session_token")
            }

            override fun onCreate(db: SupportSQLiteDatabase) = Unit

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val found = db.query("SELECT name FROM pragma_table_info('local_session_token')").use { cursor ->
                    buildSet { while (cursor.moveToNext()) add(cursor.getString(0)) }
                }
                return RoomOpenHelper.ValidationResult(
                    found.containsAll(COLUMNS),
                    "local_session_token: expected columns $COLUMNS, found $found",
                )
            }
        }
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(RoomOpenHelper(config, delegate, IDENTITY_HASH, IDENTITY_HASH))
                .build()
        )
    }

    override fun createInvalidationTracker() =
        InvalidationTracker(this, HashMap(), HashMap(), "local_session_token")

    override fun clearAllTables() {
        assertNotMainThread()
        runInTransaction { openHelper.writableDatabase.execSQL("DELETE FROM local_session_token") }
    }

    private companion object {
        const val IDENTITY_HASH = "offline_mode_v6_local_session_token"
        val COLUMNS = setOf("id", "account_id", "serial_number", "device_type", "data_blob", "iv_blob", "created_timestamp")
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS local_session_token (" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, account_id TEXT NOT NULL, serial_number TEXT NOT NULL, " +
            "device_type TEXT NOT NULL, data_blob BLOB NOT NULL, iv_blob BLOB NOT NULL, created_timestamp INTEGER NOT NULL)"
        const val CREATE_INDEX = "CREATE UNIQUE INDEX IF NOT EXISTS index_local_session_token_serial_number_account_id_device_type " +
            "ON local_session_token (serial_number, account_id, device_type)"
    }
}

/** Hands out the one offline database; `val db by provider` reads it too. */
interface OfflineDatabaseProvider {
    fun get(): OfflineDatabase

    operator fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>): OfflineDatabase = get()
}

package com.stripe.offlinemode.storage

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import java.util.Date

/** The local_session_token table. */
interface LocalSessionTokenDao {
    fun getByDeviceAndAccount(serialNumber: String, accountId: String, deviceType: String): LocalSessionTokenEntity?

    /** Stores [entity]; it replaces the token of the same reader and account. */
    fun insert(entity: LocalSessionTokenEntity)

    fun getCountByAccount(accountId: String): Int

    /** The account's [limit] oldest tokens, oldest first. */
    fun getOldestByAccount(accountId: String, limit: Int): List<LocalSessionTokenEntity>

    fun deleteByIds(ids: List<Long>)
}

/** [LocalSessionTokenDao] on the Room database [db]. */
internal class RoomLocalSessionTokenDao(private val db: RoomDatabase) : LocalSessionTokenDao {
    override fun getByDeviceAndAccount(serialNumber: String, accountId: String, deviceType: String) =
        select("WHERE serial_number = ? AND account_id = ? AND device_type = ?", serialNumber, accountId, deviceType)
            .firstOrNull()

    override fun insert(entity: LocalSessionTokenEntity) {
        val values = ContentValues().apply {
            if (entity.id != 0L) put("id", entity.id)
            put("account_id", entity.accountId)
            put("serial_number", entity.serialNumber)
            put("device_type", entity.deviceType)
            put("data_blob", entity.dataBlob)
            put("iv_blob", entity.ivBlob)
            put("created_timestamp", entity.created.time)
        }
        db.runInTransaction {
            db.openHelper.writableDatabase.insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, values)
        }
    }

    override fun getCountByAccount(accountId: String): Int =
        db.query(SimpleSQLiteQuery("SELECT COUNT(*) FROM $TABLE WHERE account_id = ?", arrayOf(accountId))).use {
            if (it.moveToFirst()) it.getInt(0) else 0
        }

    override fun getOldestByAccount(accountId: String, limit: Int) =
        select("WHERE account_id = ? ORDER BY created_timestamp ASC, id ASC LIMIT ?", accountId, limit)

    override fun deleteByIds(ids: List<Long>) {
        if (ids.isEmpty()) return
        db.runInTransaction {
            ids.chunked(500).forEach { chunk ->
                db.openHelper.writableDatabase.execSQL(
                    "DELETE FROM $TABLE WHERE id IN ${chunk.joinToString(prefix = "(", postfix = ")") { "?" }}",
                    chunk.toTypedArray(),
                )
            }
        }
    }

    private fun select(where: String, vararg args: Any): List<LocalSessionTokenEntity> =
        db.query(SimpleSQLiteQuery("SELECT $COLUMNS FROM $TABLE $where", args)).use { cursor ->
            buildList { while (cursor.moveToNext()) add(cursor.toEntity()) }
        }

    private fun Cursor.toEntity() = LocalSessionTokenEntity(
        accountId = getString(1),
        serialNumber = getString(2),
        deviceType = getString(3),
        dataBlob = getBlob(4),
        ivBlob = getBlob(5),
        created = Date(getLong(6)),
        id = getLong(0),
    )

    private companion object {
        const val TABLE = "local_session_token"
        const val COLUMNS = "id, account_id, serial_number, device_type, data_blob, iv_blob, created_timestamp"
    }
}

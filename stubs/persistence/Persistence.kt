// Stand-in for datatransport's SQLite event store under the names the merged lambdas use (R8-renamed library internals); see README.md.
package persistence

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/** A store whose old events can be purged. */
interface CleanupStore

/** A store that keeps the counts of dropped events for the metrics upload. */
interface MetricsStore

/** Work done on the store's database. */
fun interface DbFunction {
    fun apply(db: SQLiteDatabase): Any?
}

/** Reads a query's rows. */
fun interface CursorFunction {
    fun apply(cursor: Cursor): Any?
}

/** The store's clock. */
fun interface StoreClock {
    fun now(): Long
}

/** How long events are kept. */
class StoreConfig(@JvmField val maxAgeMillis: Long)

/**
 * The events, their transport contexts and the dropped-event counts, in one SQLite database
 * (tables events, transport_contexts, log_event_dropped, global_log_event_state).
 */
open class EventStore(private val db: SQLiteDatabase, @JvmField val clock: StoreClock, @JvmField val config: StoreConfig) :
    CleanupStore, MetricsStore {

    fun getDatabase(): SQLiteDatabase = db

    /** Runs [function] in one transaction and returns what it returns. */
    fun query(function: DbFunction): Any? {
        db.beginTransaction()
        try {
            val result = function.apply(db)
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    /** Adds [count] to the dropped events of [logSource] for [reason] (a LogEventDropped.Reason). */
    fun recordDropped(count: Int, reason: Enum<*>, logSource: String) {
        // The reasons are numbered in their declared order (0 unknown, 1 message too old, ...).
        val args = arrayOf(logSource, reason.ordinal.toString())
        val known = db.rawQuery(
            "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args
        ).use { it.moveToFirst() }
        if (known) {
            db.execSQL(
                "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                arrayOf<Any>(count, logSource, reason.ordinal)
            )
        } else {
            db.insert("log_event_dropped", null, ContentValues().apply {
                put("log_source", logSource)
                put("reason", reason.ordinal)
                put("events_dropped_count", count)
            })
        }
    }

    companion object {
        /** Hands [cursor] to [handler] and closes it. */
        @JvmStatic
        fun readCursor(cursor: Cursor, handler: CursorFunction): Any? = cursor.use { handler.apply(it) }
    }
}

package com.stripe.sqldelight

import android.content.Context
import android.database.sqlite.SQLiteDatabaseCorruptException

/** Runs database work, turning its exceptions into a [DbOutcome.Failure]. */
class RunDbOperation(private val context: Context) {
    fun <T> runOperation(block: () -> T): DbOutcome<T> =
        try {
            DbOutcome.Success(block())
        } catch (e: SQLiteDatabaseCorruptException) {
            DbOutcome.Failure.CorruptFile(e)
        } catch (e: Exception) {
            DbOutcome.Failure.Other(e)
        }

    /** Deletes the database file [name] with its journal files. */
    fun deleteDatabaseFile(name: String) {
        context.deleteDatabase(name)
    }
}

package com.stripe.sqldelight

/** The outcome of a database operation: its value, or why it failed. */
sealed class DbOutcome<out T> {
    data class Success<T>(val value: T) : DbOutcome<T>()

    sealed class Failure : DbOutcome<Nothing>() {
        /** The database file is damaged; it must be deleted before it can be used again. */
        data class CorruptFile(val error: Throwable) : Failure()

        /** Any other failure; the database stays usable. */
        data class Other(val error: Throwable) : Failure()
    }
}

fun DbOutcome.Failure.throwable(): Throwable = when (this) {
    is DbOutcome.Failure.CorruptFile -> error
    is DbOutcome.Failure.Other -> error
}

package com.stripe.core.storage

/** Removes Room database files. */
interface RoomDbHelper {
    fun deleteDatabase(name: String)
}

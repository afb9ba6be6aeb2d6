/*
 * Implements RoomDbHelper by having the Android Context delete a database by name.
 */
package com.stripe.core.storage

import android.content.Context

internal class DefaultRoomDbHelper(private val context: Context) : RoomDbHelper {
    override fun deleteDatabase(name: String) {
        context.deleteDatabase(name)
    }
}

// Stand-in for an R8-merged lambda class of datatransport's event store that R8 placed in this package; see README.md.
package com.google.gson.internal

import android.util.Base64
import events.EventContext
import persistence.DbFunction
import android.database.sqlite.SQLiteDatabase

/** Kind 6: every transport context that has stored events. */
class d_2(@JvmField val kind: Int) : DbFunction {
    override fun apply(db: SQLiteDatabase): Any? {
        check(kind == 6) { "kind $kind" }
        val contexts = ArrayList<EventContext>()
        db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf()).use {
            while (it.moveToNext()) {
                contexts += EventContext(it.getString(1), it.getString(3)?.let { e -> Base64.decode(e, Base64.DEFAULT) }, it.getInt(2))
            }
        }
        return contexts
    }
}

// Stand-in for an R8-merged cursor lambda of datatransport's event store; see README.md.
package callbacks

import android.database.Cursor
import metrics.ClientMetrics
import model.MetricsBuilder
import persistence.CursorFunction
import persistence.EventStore

/** Kind 3: reads (log_source, reason, events_dropped_count) rows into [counts] and builds the metrics. */
class CursorHandler(
    @JvmField val store: EventStore,
    @JvmField val counts: MutableMap<Any?, Any?>,
    @JvmField val builder: MetricsBuilder,
    @JvmField val kind: Int
) : CursorFunction {
    override fun apply(cursor: Cursor): Any? {
        while (cursor.moveToNext()) {
            @Suppress("UNCHECKED_CAST")
            val bySource = counts.getOrPut(cursor.getString(0)) { HashMap<Int, Long>() } as MutableMap<Int, Long>
            bySource[cursor.getInt(1)] = (bySource[cursor.getInt(1)] ?: 0L) + cursor.getLong(2)
        }
        @Suppress("UNCHECKED_CAST")
        return ClientMetrics(counts as Map<String, Map<Int, Long>>, builder.namespace)
    }
}

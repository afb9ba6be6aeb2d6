package com.s.gl

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import org.junit.Assert.assertEquals
import org.junit.Test

class ListDiffCallbackTest {
    @Test
    fun changedItemIsRemovedAndInsertedNeverChangedInPlace() {
        val events = ArrayList<String>()
        DiffUtil.calculateDiff(ListDiffCallback(listOf("visa", "amex", "jcb"), listOf("visa", "AMEX", "jcb")))
            .dispatchUpdatesTo(object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) { events += "insert $position" }
                override fun onRemoved(position: Int, count: Int) { events += "remove $position" }
                override fun onMoved(fromPosition: Int, toPosition: Int) { events += "move" }
                override fun onChanged(position: Int, count: Int, payload: Any?) { events += "change" }
            })
        assertEquals(listOf("insert 1", "remove 1"), events.sorted())
    }
}

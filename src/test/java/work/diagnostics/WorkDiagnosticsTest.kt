package work.diagnostics

import androidx.work.WorkInfo
import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.SystemIdInfoDao
import androidx.work.impl.model.WorkName
import androidx.work.impl.model.WorkNameDao
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkTag
import androidx.work.impl.model.WorkTagDao
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WorkDiagnosticsTest {
    private val names = object : WorkNameDao {
        override fun insert(workName: WorkName) = Unit
        override fun getWorkSpecIdsWithName(name: String) = emptyList<String>()
        override fun getNamesForWorkSpecId(id: String) = if (id == "a") listOf("sync") else emptyList()
    }
    private val tags = object : WorkTagDao {
        override fun insert(workTag: WorkTag) = Unit
        override fun getWorkSpecIdsWithTag(tag: String) = emptyList<String>()
        override fun getTagsForWorkSpecId(id: String) = if (id == "a") listOf("net", "daily") else emptyList()
    }
    private val systemIds = object : SystemIdInfoDao {
        override fun insertSystemIdInfo(info: SystemIdInfo) = Unit
        override fun getSystemIdInfo(id: String) = if (id == "a") SystemIdInfo("a", 12) else null
        override fun removeSystemIdInfo(id: String) = Unit
        override fun getWorkSpecIds() = emptyList<String>()
    }

    @Test
    fun dumpsOneTabSeparatedRowPerWorkSpec() {
        val header = "\n Id \t Class Name\t Job Id\t State\t Unique Name\t Tags\t"
        assertEquals(header, WorkDiagnostics.dumpWorkInfo(names, tags, systemIds, emptyList()))
        val running = WorkSpec("a", "com.example.Sync").apply { state = WorkInfo.State.RUNNING }
        val queued = WorkSpec("b", "com.example.Upload")
        assertEquals(
            header + "\na\t com.example.Sync\t 12\t RUNNING\t sync\t net,daily\t" +
                "\nb\t com.example.Upload\t null\t ENQUEUED\t \t \t",
            WorkDiagnostics.dumpWorkInfo(names, tags, systemIds, listOf(running, queued))
        )
        assertEquals("WM-DiagnosticsWrkr", WorkDiagnostics.TAG)
    }
}

/*
 * Formats a diagnostic text table of work specs. It writes a header row, then one tab-separated
 * row per spec with its id, worker class, system job id, state, unique names and tags, each looked
 * up through the given DAOs. An empty list yields only the header.
 */
package work.diagnostics

import androidx.work.Logger
import androidx.work.impl.model.SystemIdInfoDao
import androidx.work.impl.model.WorkNameDao
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkTagDao
import workutils.WorkSpecUtils

abstract class WorkDiagnostics {

  companion object {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("DiagnosticsWrkr")

    // Builds a tab separated table with one row per work spec.
    @JvmStatic
    fun dumpWorkInfo(
      workNameDao: WorkNameDao,
      workTagDao: WorkTagDao,
      systemIdInfoDao: SystemIdInfoDao,
      specs: List<WorkSpec>
    ): String {
      val sb = StringBuilder("\n Id \t Class Name\t Job Id\t State" +
        "\t Unique Name" +
        "\t Tags" +
        "\t")
      for (workSpec in specs) {
        val idWithGeneration = WorkSpecUtils.generationalId(workSpec)
        // The system id lookup uses the generational id, while tags and names use the plain spec
        // id. A spec with no system id info prints "null".
        val systemId = systemIdInfoDao.getSystemIdInfo(idWithGeneration)?.systemId
        val tags = workTagDao.getTagsForWorkSpecId(
          workSpec.id
        ).joinToString(",")
        val names = workNameDao.getNamesForWorkSpecId(
          workSpec.id
        ).joinToString(",")
        sb.append(
          "\n${workSpec.id}\t ${workSpec.workerClassName}\t " +
            "$systemId\t ${workSpec.state.name}" +
            "\t $names" +
            "\t $tags" +
            "\t"
        )
      }
      return sb.toString()
    }
  }
}

// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package androidx.work.impl

import app.workspec.WorkSpecId

/** The token of one start of a work spec, which a stop refers to. */
class i_2(@JvmField val id: WorkSpecId)

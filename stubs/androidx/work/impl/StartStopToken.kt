// Stand-in for WorkManager 2.8+'s StartStopToken (not in the served work-runtime 2.7.1); see README.md.
package androidx.work.impl

import app.workspec.WorkSpecId

/** The token of one start of a work spec, which a stop refers to. */
class StartStopToken(@JvmField val id: WorkSpecId)

// Stand-in for the background-fetch library (no registry serves it); see README.md.
package com.transistorsoft.tsbackgroundfetch

import android.app.job.JobParameters
import android.app.job.JobService

/** The job service that runs a fetch; the fetch itself is the app's. */
open class FetchJobService : JobService() {
    override fun onStartJob(params: JobParameters?): Boolean = true
    override fun onStopJob(params: JobParameters?): Boolean = false
}

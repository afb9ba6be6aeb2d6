/*
 * Marks a JobService job as finished when released, for work that ran under JobScheduler.
 */
package app.fetch;

import android.app.job.JobParameters;
import android.util.Log;

import com.transistorsoft.tsbackgroundfetch.FetchJobService;

public final class JobFinisher implements Releasable {

    public final FetchJobService jobService;
    public final JobParameters jobParameters;
    public JobFinisher(FetchJobService jobService, JobParameters params) {
        this.jobService = jobService;
        jobParameters = params;
    }

    @Override
    public void release() {
        Log.d("TSBackgroundFetch", "- jobFinished");
        // The false argument is the wantsReschedule flag, so the system does not reschedule this
        // job.
        jobService.jobFinished(jobParameters, false);
    }
}

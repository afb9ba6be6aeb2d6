/*
 * Holds the settings for one background fetch task as public mutable fields with defaults. Only
 * the required network type goes through a setter that checks its value. Any other field,
 * including requiredNetworkType itself, can be assigned directly without checks.
 */
package app.fetch;

import android.app.job.JobInfo;
import android.util.Log;

/**
 * BackgroundFetch configuration.
 */
public final class FetchConfig {

    public int minimumFetchInterval = 15;

    public long delay = -1;

    public boolean periodic = false;

    public boolean forceAlarmManager = false;

    public boolean stopOnTerminate = true;

    public boolean startOnBoot = false;

    public String taskId;

    public int requiredNetworkType = JobInfo.NETWORK_TYPE_NONE;

    public boolean requiresCharging = false;

    public boolean requiresBatteryNotLow = false;

    public boolean requiresStorageNotLow = false;

    public boolean requiresDeviceIdle = false;

    public boolean isFetchTask = false;

    public String jobService = null;

    /**
     * Accepts only the five JobInfo network constants listed below. Any other value is logged as
     * an error and stored as NETWORK_TYPE_NONE, so passing 99 leaves the field at NONE.
     */
    public void setRequiredNetworkType(int value) {
        switch(value) {
            case JobInfo.NETWORK_TYPE_ANY:
            case JobInfo.NETWORK_TYPE_CELLULAR:
            case JobInfo.NETWORK_TYPE_NONE:
            case JobInfo.NETWORK_TYPE_UNMETERED:
            case JobInfo.NETWORK_TYPE_NOT_ROAMING:
                break;
            default:
                Log.e("TSBackgroundFetch", "[ERROR] Invalid requiredNetworkType: " + value + "; Defaulting to NETWORK_TYPE_NONE");
                value = JobInfo.NETWORK_TYPE_NONE;
        }
        requiredNetworkType = value;
    }
}

/*
 * Releases a held power wake lock when released, logging only when a release actually happens.
 */
package app.fetch;

import android.os.PowerManager;
import android.util.Log;

public final class WakeLockReleaser implements Releasable {

    public final PowerManager.WakeLock wakeLock;
    public WakeLockReleaser(PowerManager.WakeLock wl) { wakeLock = wl; }

    @Override
    public void release() {
        // This check skips calling release on a lock that is no longer held, which would throw an
        // under-locked exception.
        if (wakeLock.isHeld()) {
            wakeLock.release();
            Log.d("TSBackgroundFetch", "- FetchAlarmReceiver finish");
        }
    }
}

/*
 * Resolves the optional-feature flags from the candidate currently selected in the processing data
 * queue, falling back to all-false flags when none is selected. It also keeps a static call
 * counter and cached clock value shared by every caller.
 */
package com.sdk.card;

import app.cardreader.Candidate;

import android.os.SystemClock;

import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;

public final class OptionalFeatureResolver implements Resolver {
    public static int cachedTime = 0;
    public static int callCount = 0;

    private static int refreshPeriod = 8458289;

    // Refreshes the cached clock value only once every refreshPeriod calls.
    public static int elapsedTime() {
        int count = callCount;
        callCount = count + 1;
        // The first call (count 0) reads the clock; later calls return the cached value until the
        // counter reaches the next multiple of refreshPeriod.
        if (count % refreshPeriod != 0) {
            return cachedTime;
        }
        cachedTime = (int) SystemClock.elapsedRealtime();
        return cachedTime;
    }

    @Override
    public final Object resolve(SdkContext context) {
        Candidate candidate = context.getProcessingData().candidateQueue.selected;
        // A null selection yields the all-false flags rather than null, so callers always get an
        // instance.
        return candidate == null ? new OptionalFeatureData() : new OptionalFeatureData(candidate);
    }
}

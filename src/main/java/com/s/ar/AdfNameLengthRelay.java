/*
 * Acts as the first check in the matching chain. An entry whose ADF name is shorter than five
 * characters ends the chain, and any other entry is passed on unchanged.
 */
package com.s.ar;

import com.sdk.chain.Callback;
import com.sdk.chain.Relay;
import com.sdk.matching.MatchContext;

public final class AdfNameLengthRelay implements Relay {
    public static int callCount;
    public static int cachedCpuTime;
    private final int minLength = 5;

    // Refreshes the cached CPU time once every 8004506 calls.
    public static int cpuTime() {
        // The first call, with count 0, reads the CPU time, as does every call whose count is a
        // multiple of the interval. All other calls return the cached value.
        int count = callCount;
        int remainder = count % 8004506;
        callCount = count + 1;
        if (remainder != 0) {
            return cachedCpuTime;
        }
        return cachedCpuTime = (int) android.os.Process.getElapsedCpuTime();
    }

    @Override // com.sdk.chain.Relay
    public final void process(Callback callback, Object obj) {
        MatchContext matchContext = (MatchContext) obj;
        if (matchContext.getAdfName().length() < this.minLength) {
            matchContext.configuration.getApplicationIdentifier();
            // Calling finish instead of next stops the later relays from running, so this entry
            // and combination pair adds no candidate.
            callback.finish();
            return;
        }
        callback.next(matchContext);
    }
}

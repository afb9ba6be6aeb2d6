/*
 * Stopwatch that adds up System.nanoTime spans between start and stop and reports the total in
 * whole milliseconds. It also has a static helper that invokes a cached reflective method with
 * four arguments.
 */
package com.s.timing;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;

import com.s.reflect.ReflectionCache;

import java.lang.reflect.Method;

public final class NanoTimer implements Stopwatch {
    private final int nanosPerMilli;
    private long accumulatedNanos;
    private long startNanos;
    
    public NanoTimer() {
        /**
         * The number of nanoseconds in a millisecond
         */
        nanosPerMilli = 1000000;
    }

    public static long invokeHelper(long startTime, long endTime, long interval, int direction) {
        try {
            try {
                // Resolve the target method once and invoke it reflectively
                Object[] args = {startTime, endTime, interval, direction};
                Object cached = ReflectionCache.getCached(-439803974);
                if (cached == null) {
                    cached = ReflectionCache.findMethod((char) Gravity.getAbsoluteGravity(0, 0), 70627 - KeyEvent.getDeadChar(0, 0), TextUtils.getOffsetBefore("", 0) + 19, -485931049, false, "a", new Class[]{long.class, long.class, long.class, int.class});
                }
                return (Long) ((Method) cached).invoke(null, args);
            } catch (Throwable t) {
                // Unwraps the reflective wrapper so the invoked method's own exception propagates.
                Throwable cause = t.getCause();
                if (cause != null)
                    throw cause;
                throw t;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    @Override
    public final void stop(){
        // startNanos is zeroed after each stop, so stopping again without a start adds nothing.
        if(this.startNanos > 0){
            this.accumulatedNanos += System.nanoTime() - this.startNanos;
            this.startNanos = 0;
        }
    }
    @Override
    public final void reset(){
        this.accumulatedNanos = 0;
        this.startNanos = 0;
    }
    
    @Override
    public final long elapsed(){
        // Integer division truncates, so 2,500,000 ns reads as 2. A running span counts only after
        // stop.
        return this.accumulatedNanos / this.nanosPerMilli;
    }
    @Override
    public final void start(){
        // Starting while already running discards the span in progress.
        this.startNanos = System.nanoTime();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

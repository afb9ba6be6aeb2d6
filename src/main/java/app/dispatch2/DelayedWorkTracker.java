/*
 * Bundles what delayed work tracking needs: a work store, a runnable scheduler held in a
 * DelegateHolder, a clock and a pending map, all set once at construction with no further behavior
 * shown here.
 */
package app.dispatch2;

import app.wrapper.DelegateHolder;

import androidx.work.Clock;
import androidx.work.Logger;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    public final DelegateHolder runnableScheduler;
    public final WorkStore store;
    public final Clock clock;
    /**
     * Starts empty on construction; this class itself never adds entries.
     */
    public final HashMap pending;

    /**
     * Parameters come as store, scheduler, clock, which differs from the field declaration order.
     */
    public DelayedWorkTracker(WorkStore store, DelegateHolder runnableScheduler, Clock clock) {
        this.store = store;
        this.runnableScheduler = runnableScheduler;
        this.clock = clock;
        this.pending = new HashMap();
    }
}

package app.dispatch2;

import app.wrapper.DelegateHolder;

import androidx.work.h_2;
import androidx.work.Logger;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    public final DelegateHolder clock;
    public final WorkStore store;
    public final h_2 logger;
    /**
     * Starts empty on construction; this class itself never adds entries.
     */
    public final HashMap pending;

    public DelayedWorkTracker(WorkStore store, DelegateHolder clock, h_2 logger) {
        this.store = store;
        this.clock = clock;
        this.logger = logger;
        this.pending = new HashMap();
    }
}

package com.s.resolver;

import org.jetbrains.annotations.NotNull;

/**
 * [Holder] is a [Resolver] that always returns the value it was created with
 *
 * @see Resolver
 */
public final class Holder<Data> implements Resolver<Data> {
    public static int callCount;
    public static int startUptime;

    private final Data value;

    /**
     * The context is ignored.
     */
    @Override
    public final Data resolve(@NotNull SdkContext<?> context) {
        return this.value;
    }

    /**
     * Returns the cached process start uptime, refreshing it once every 6135664 calls.
     */
    public static int nextStamp() {
        // The count is tested before it is incremented, so the very first call refreshes.
        if (callCount++ % 6135664 != 0) {
            return startUptime;
        }
        // The cast keeps only the low 32 bits of the millisecond value.
        startUptime = (int) android.os.Process.getStartUptimeMillis();
        return startUptime;
    }

    public Holder(Data value) {
        this.value = value;
    }
}

/*
 * Serializes any object to JSON with the shared Gson from GsonProvider, and caches the thread id
 * in static fields that getTid refreshes by call count.
 */
package com.s.du;

import android.os.Process;

import com.s.dq.GsonProvider;

import org.jetbrains.annotations.NotNull;

public final class JsonUtil {
    public static int tidCounter;
    public static int cachedTid;

    @NotNull
    public static final String toJson(@NotNull Object value) {
        return GsonProvider.instance.gson().toJson(value);
    }

    // Reads the thread id again only once every 5693134 calls.
    public static int getTid() {
        int count = tidCounter;
        // The counter starts at 0, so the first call reads the real id.
        boolean needRefresh = ((count % 5693134) == 0);
        tidCounter = count + 1;
        return needRefresh ? (cachedTid = Process.myTid()) : cachedTid;
    }
}

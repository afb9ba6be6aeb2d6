/*
 * Keeps strings in a private SharedPreferences file named by prefsName, opened lazily on the first
 * put or get, so building the store does no preference lookup.
 */
package com.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PreferencesStore implements KeyValueStore {
    final String prefsName;
    private final Lazy prefsLazy$delegate;

    private final SharedPreferences getPrefs() {
        Lazy lazy = this.prefsLazy$delegate;
        return (SharedPreferences) lazy.getValue();
    }

    @Override
    public final void put(@NotNull String value, @NotNull String key) {
        // apply queues the disk write and returns at once, while get sees the new value straight
        // away; get returns null for keys never stored.
        getPrefs().edit().putString(key, value).apply();
    }

    @Override
    @Nullable
    public final String get(@NotNull String key) {
        return this.getPrefs().getString(key, null);
    }

    public PreferencesStore(@NotNull Context context) {
        this.prefsName = "SHARED_PREFS_MPOS_SDK";
        this.prefsLazy$delegate = LazyKt.lazy(
                () -> context.getSharedPreferences(prefsName, Context.MODE_PRIVATE));
    }
}

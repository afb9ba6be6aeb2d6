package com.sdk.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesStoreTest {
    @Test
    public void valuesAreKeptInTheSdksPreferencesFile() {
        Context context = RuntimeEnvironment.getApplication();
        KeyValueStore store = new PreferencesStore(context);
        assertNull(store.get("reader"));
        store.put("CHB29", "reader");
        assertEquals("CHB29", new PreferencesStore(context).get("reader"));
        assertEquals("CHB29", context.getSharedPreferences("SHARED_PREFS_MPOS_SDK", 0).getString("reader", null));
    }
}

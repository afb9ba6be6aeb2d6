package com.s.ci;

import com.sdk.memory.BitStore;
import com.sdk.store.DataStore;

import org.jetbrains.annotations.NotNull;

/**
 * Data store that keeps all of its data in a {@link BitStore} readable as a byte array.
 */
public final class MemoryDataStore implements DataStore {

    /**
     * Store to keep data as a byte array
     */
    BitStore store = new BitStore(null, 1, null);

    /**
     * Set to 31 by the constructor and not read by this class.
     */
    final int initialSize;

    public MemoryDataStore() {
        initialSize = 31;
    }

    public final void setFlag(boolean enabled) {
        // Only the eighth bit position is touched; other bits keep their values.
        store.setBit(BitStore.BitPosition.EIGHTH, enabled);
    }

    @Override
    public final void clear() {
        store.clear();
    }

    @Override
    @NotNull
    public final byte[] toByteArray() {
        return store.toByteArray();
    }
}

package com.sdk.storagesteps;

import com.s.datastorage.DataStorageRecord;
import com.s.resolver.SdkContext;

import org.jetbrains.annotations.NotNull;

/**
 * Data storage is done for this card: it is no longer pending, and the transaction starts again
 * with the card (Start B), which now reads what the host keeps.
 */
public final class StorageCompleteStep implements SessionStep<DataStorageRecord> {
    @Override
    public final void process(@NotNull SdkContext<DataStorageRecord> context) {
        SessionStep.Defaults.process(context);
    }
}

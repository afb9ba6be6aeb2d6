package com.sdk.storagesteps;

import com.s.datastorage.DataStorageRecord;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * Asks the host's data storage what it keeps for the card's containers, handing it the card's
 * current PDOL values; what the host keeps goes to the processing data, and the flow goes on when
 * the host has answered.
 */
public final class StorageWriteStep implements ProcessingStep<DataStorageRecord> {
    @Override
    public final void process(@NotNull SdkContext<DataStorageRecord> context) {
        context.requestDataStorage(new DataStorageRequest(context.getState()), response -> {
            context.getProcessingData().dataStorage = response.getDataStorage();
            context.proceed();
            return Unit.INSTANCE;
        });
    }
}

package com.sdk.storagesteps;

import com.s.datastorage.DataStorageRecord;
import com.s.model.Validator;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.sdk.datastorage.DataStorage;

import org.jetbrains.annotations.NotNull;

/**
 * The card's data storage containers must each have the form the validator accepts; with one that
 * does not, data storage is left out for this card (the rest of its flow is skipped) and the
 * transaction goes on.
 */
public final class ValidationStep implements ProcessingStep<DataStorageRecord> {
    @NotNull
    private final Validator<byte[]> validator;

    public ValidationStep(@NotNull Validator<byte[]> validator) {
        this.validator = validator;
    }

    @Override
    public final void process(@NotNull SdkContext<DataStorageRecord> context) {
        for (DataStorage.Entry entry : context.getState().getSupportedContainerIds().entries) {
            if (!validator.isValid(entry.bytes)) {
                context.finish();
                return;
            }
        }
        context.proceed();
    }
}

/*
 * Step that runs the data storage flow only while the session has data storage pending, and
 * otherwise hands control on with proceed(). When storage is pending, the context runs the
 * resolver, a DataStorageResolver by default, together with a chain of validation, storage write,
 * storage complete and tag update steps.
 */
package com.sdk.flow;

import com.sdk.callback.Callback2;
import com.s.datastorage.DataStorageRecord;
import com.sdk.datastorage.DataStorageResolver;
import com.s.resolver.ProcessingStep;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;
import com.s.pipeline.StepChain;
import com.sdk.rules.DataStorageRecordValidator;
import com.sdk.storagesteps.StorageCompleteStep;
import com.sdk.storagesteps.StorageWriteStep;
import com.sdk.storagesteps.TagUpdater;
import com.sdk.storagesteps.ValidationStep;

import org.jetbrains.annotations.NotNull;

public final class DataStorageFlow implements ProcessingStep {

  private final Resolver<DataStorageRecord> resolver;

  private DataStorageFlow(@NotNull Resolver<DataStorageRecord> resolver) {
    this.resolver = resolver;
  }

  public DataStorageFlow() {
    this(new DataStorageResolver());
  }

  @Override
  public final void dispatch(Callback2 callback, Object object) {
    ProcessingStep.Defaults.dispatch(this, callback, (SdkContext) object);
  }

  @Override
  public final void process(@NotNull SdkContext context) {
    if (context.session().dataStoragePending) {
      // DataStorageRecordValidator accepts 8 header bytes plus 0 to 24 ten-byte blocks: a 28-byte
      // record has 2 blocks and passes, while 27 bytes leaves a partial block and fails.
      StepChain steps =
          new StepChain()
              .then(new ValidationStep(new DataStorageRecordValidator()))
              .then(new StorageWriteStep())
              .then(new StorageCompleteStep())
              .then(new TagUpdater());
      context.runFlow(this.resolver, steps);
    } else {
      context.proceed();
    }
  }
}

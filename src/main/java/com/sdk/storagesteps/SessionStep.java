/*
 * Step interface whose default process clears the session's data storage pending flag and then
 * restarts the context.
 */
package com.sdk.storagesteps;

import com.sdk.callback.Callback2;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import org.jetbrains.annotations.NotNull;

public interface SessionStep<Data> extends ProcessingStep<Data> {

  public static final class Defaults {

    public static <Data> void dispatch(@NotNull SessionStep<Data> step,
        @NotNull Callback2 callback,
        @NotNull SdkContext<Data> sdkContext) {
      ProcessingStep.Defaults.dispatch(step, callback, sdkContext);
    }

    public static <Data> void process(@NotNull SdkContext<Data> context) {

      // With the flag cleared first, a later DataStorageFlow.process call proceeds instead of
      // starting the storage chain again.
      context.session().dataStoragePending = false;
      context.restart();
    }
  }
}

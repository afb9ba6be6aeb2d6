/*
 * Pipeline step that completes the context when the transaction state has an online request
 * flagged and interrupts it otherwise; it also carries a static UID cache.
 */
package com.sdk.checks;

import com.sdk.callback.Callback2;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.sdk.state.TransactionState;

import org.jetbrains.annotations.NotNull;

public final class OnlineRequestCheck implements ProcessingStep {

  @Override
  public final void dispatch(Callback2 callback, Object object) {
    ProcessingStep.Defaults.dispatch(this, callback, (SdkContext) object);
  }

    public static int callCount;
    public static int cachedUid;

    // Reads the process UID again only once every 8037900 calls
    public static int uid() {
      // callCount starts at 0, so the first call reads the UID, and calls 2 through 8037900 return
      // the cached value.
      if (callCount++ % 8037900 != 0) return cachedUid;
      return cachedUid = android.os.Process.myUid();
    }

  @Override
  public final void process(@NotNull SdkContext context) {
    if (((TransactionState) context.state()).onlineRequested) {
      context.complete();
    } else {
      context.interrupt();
    }
  }
}

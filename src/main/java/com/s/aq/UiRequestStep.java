/*
 * Sends one UI request and then proceeds. It sends the request carried in the restart state when a
 * restart was requested and that request is present. Otherwise it sends a new present-card request
 * with ready-to-read status.
 */
package com.s.aq;

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.sdk.chain.Callback;
import com.sdk.restart.RestartState;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import org.jetbrains.annotations.NotNull;

public final class UiRequestStep implements ProcessingStep {
    @Override // com.s.resolver.ProcessingStep
    public final void process(Callback callback, Object obj) {
        ProcessingStep.DefaultImpls.process(this, callback, (SdkContext) obj);
    }

    @Override // com.s.resolver.ProcessingStep
    public final void execute(@NotNull SdkContext sdkContext) {
        UiRequest uiRequest;
        RestartState state = (RestartState) sdkContext.getState();
        UiRequest uiRequestOnOutcome = state.uiRequest;
        // Both conditions must hold. A restart without a stored request, or a stored request
        // without a restart, falls back to the default request.
        if (state.restart && uiRequestOnOutcome != null) {
            uiRequest = uiRequestOnOutcome;
        } else {
            // Only the message identifier and status are set here; the other values are passed as
            // null.
            uiRequest = new UiRequest(UiRequest.MessageIdentifier.PRESENT_CARD, UiRequest.Status.READY_TO_READ, null, null,
                    null, null, null, 124, null);
        }
        // The request is sent before proceed, so it goes out before the next step runs.
        sdkContext.sendUiRequest(uiRequest);
        sdkContext.proceed();
    }
}

package com.sdk.restartsteps;

import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.sdk.restart.RestartState;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.jetbrains.annotations.NotNull;

/**
 * Ends the restart: the request is taken, the outcome parameters it carried are used up, and what
 * was read from the card before it is dropped.
 */
public final class RestartFinishStep implements ProcessingStep<RestartState> {
    @Override
    public final void process(@NotNull SdkContext<RestartState> context) {
        ProcessingData data = context.getProcessingData();
        if (context.getState().restart) {
            data.restarted = true;
            data.reset();
        }
        data.restartRequested = false;
        data.outcomeParameters = null;
        context.proceed();
    }
}

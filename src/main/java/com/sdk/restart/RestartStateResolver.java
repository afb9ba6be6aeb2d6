/*
 * Takes a snapshot of the processing state for the restart steps: the candidate queue, the UI
 * requests for outcome and for restart, and the restart-requested flag.
 */
package com.sdk.restart;

import candidates.CandidateQueue;

import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;

public final class RestartStateResolver implements Resolver {
    @Override // com.s.resolver.Resolver
    public final Object resolve(SdkContext sdkContext) {
        CandidateQueue candidateQueue = sdkContext.getProcessingState().candidateQueue;
        OutcomeParameters outcomeParameters2 = sdkContext.getProcessingState().outcomeParameters;
        // When outcome parameters are null, both UI requests are null.
        UiRequest uiRequestOnOutcome = outcomeParameters2 != null ? outcomeParameters2.getUiRequestOnOutcome() : null;
        OutcomeParameters outcomeParameters3 = sdkContext.getProcessingState().outcomeParameters;
        UiRequest uiRequest = outcomeParameters3 != null ? outcomeParameters3.getUiRequestOnRestart() : null;
        // A new RestartState is built on each call, so it reflects the processing state at the
        // moment of resolution.
        return new RestartState(candidateQueue, uiRequestOnOutcome, uiRequest, sdkContext.getProcessingState().restartRequested, (byte) 0);
    }
}

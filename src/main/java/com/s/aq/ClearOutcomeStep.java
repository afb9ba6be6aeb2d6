/*
 * Empties the candidate queue when no restart was requested, clearing the current and selected
 * candidates as well as the list, and then always proceeds.
 */
package com.s.aq;

import candidates.CandidateQueue;

import com.sdk.chain.Callback;
import com.sdk.restart.RestartState;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import org.jetbrains.annotations.NotNull;

public final class ClearOutcomeStep implements ProcessingStep {
    @Override // com.s.resolver.ProcessingStep
    public final void process(Callback callback, Object obj) {
        ProcessingStep.DefaultImpls.process(this, callback, (SdkContext) obj);
    }

    @Override // com.s.resolver.ProcessingStep
    public final void execute(@NotNull SdkContext sdkContext) {
        RestartState state = (RestartState) sdkContext.getState();
        // When a restart is requested, the queue is left exactly as it was.
        if (!state.restart) {
            CandidateQueue candidateQueue = state.candidateQueue;
            // A null queue is skipped, and the step still proceeds.
            if (candidateQueue != null) {
                candidateQueue.current = null;
                candidateQueue.selected = null;
                // Clears the list in place, so anything else that holds this queue also sees it
                // empty.
                candidateQueue.candidates.clear();
            }
        }
        sdkContext.proceed();
    }
}

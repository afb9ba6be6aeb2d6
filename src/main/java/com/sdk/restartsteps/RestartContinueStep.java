package com.sdk.restartsteps;

import app.cardreader.Candidate;

import candidates.CandidateQueue;

import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.sdk.restart.RestartState;

import org.jetbrains.annotations.NotNull;

/**
 * On a restart the selected candidate is tried again first: it goes back to the head of the
 * candidate list. Without a restart the list is left as it is.
 */
public final class RestartContinueStep implements ProcessingStep<RestartState> {
    @Override
    public final void process(@NotNull SdkContext<RestartState> context) {
        RestartState state = context.getState();
        CandidateQueue queue = state.candidateQueue;
        if (state.restart && queue != null) {
            Candidate selected = queue.selected;
            if (selected != null && !queue.candidates.contains(selected)) {
                queue.candidates.add(0, selected);
            }
        }
        context.proceed();
    }
}

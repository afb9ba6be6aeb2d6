package com.sdk.restart;

import candidates.CandidateQueue;

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import org.jetbrains.annotations.Nullable;

/**
 * What an Entry Point restart works on: the candidate list, the UI requests the last outcome asked
 * for ({@link #uiRequest} is the one to show on restart) and whether a restart was asked for.
 */
public final class RestartState {
    @Nullable
    public final CandidateQueue candidateQueue;
    @Nullable
    public final UiRequest uiRequestOnOutcome;
    @Nullable
    public final UiRequest uiRequest;
    public final boolean restart;

    public RestartState(@Nullable CandidateQueue candidateQueue, @Nullable UiRequest uiRequestOnOutcome,
            @Nullable UiRequest uiRequestOnRestart, boolean restart, byte unused) {
        this.candidateQueue = candidateQueue;
        this.uiRequestOnOutcome = uiRequestOnOutcome;
        this.uiRequest = uiRequestOnRestart;
        this.restart = restart;
    }
}

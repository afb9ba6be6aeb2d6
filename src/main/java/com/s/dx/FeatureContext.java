package com.s.dx;

import app.cardreader.Candidate;

import org.jetbrains.annotations.Nullable;

/** What a card source is asked about: the candidate the card was selected for. */
public final class FeatureContext {
    @Nullable
    public final Candidate candidate;

    public FeatureContext(@Nullable Candidate candidate) {
        this.candidate = candidate;
    }
}

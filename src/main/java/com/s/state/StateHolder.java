package com.s.state;

/** A holder with a companion instance; the TLV parser's error path takes the companion. */
public final class StateHolder {
    public static final Companion COMPANION = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}

package com.s.engine;

/** Why a step ends the application through {@code SdkContext.terminate(reason)}. */
public enum TerminationReason {
    /** Final selection tried every candidate and none could be selected. */
    CANDIDATES_EXHAUSTED
}

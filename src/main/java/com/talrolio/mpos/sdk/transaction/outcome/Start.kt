package com.talrolio.mpos.sdk.transaction.outcome

/** Where Entry Point starts again after an outcome (Start A to D), or N/A. */
enum class Start {
    A, B, C, D, N_A
}

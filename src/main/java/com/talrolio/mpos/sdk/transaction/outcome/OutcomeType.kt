package com.talrolio.mpos.sdk.transaction.outcome

/** The outcome a kernel hands back to Entry Point and the host. */
enum class OutcomeType {
    APPROVED,
    DECLINED,
    ONLINE_REQUEST,
    TRY_AGAIN,
    SELECT_NEXT,
    TRY_ANOTHER_INTERFACE,
    END_APPLICATION
}

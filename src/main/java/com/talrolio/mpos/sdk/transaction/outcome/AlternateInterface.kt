package com.talrolio.mpos.sdk.transaction.outcome

/** The interface an outcome points the terminal at when the contactless one can't go on. */
enum class AlternateInterface {
    CONTACT_CHIP,
    CONTACT_CHIP_OR_MAG_STRIPE,
    N_A
}

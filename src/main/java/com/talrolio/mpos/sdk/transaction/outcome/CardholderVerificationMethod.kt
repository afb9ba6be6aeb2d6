package com.talrolio.mpos.sdk.transaction.outcome

/** The CVM of an outcome; [value] is its code in the outcome parameter set. */
enum class CardholderVerificationMethod(val value: Int) {
    NO_CVM(0x00),
    OBTAIN_SIGNATURE(0x10),
    ONLINE_PIN(0x20),
    CONFIRMATION_CODE_VERIFIED(0x30),
    N_A(0xF0)
}

package com.talrolio.mpos.sdk.card.apdu.error

/**
 * A GET PROCESSING OPTIONS response with an error status. "Conditions of use not satisfied"
 * (6985) means the card does not allow the command; 6986 is the same with a message for a display
 * on the card's device.
 */
class GetProcessingOptionsError(response: ByteArray?) : ApduError(response) {
    fun isErrorCommandNotAllowedDisplayNotPresent(): Boolean = statusWord == 0x6985

    fun isErrorCommandNotAllowedDisplayPresent(): Boolean = statusWord == 0x6986
}

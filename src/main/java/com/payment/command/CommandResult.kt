package com.payment.command

import com.s.status.StatusWord
import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError

/**
 * The card's answer to GET PROCESSING OPTIONS: its bytes (status word last) and, when the status
 * word is no success, the error it tells of.
 */
class CommandResult(val response: ByteArray) {
    @JvmField
    val error: GetProcessingOptionsError? =
        if (StatusWord.SUCCESS.matches(response)) null else GetProcessingOptionsError(response)

    fun isSuccessful(): Boolean = error == null

    /** The card reported an execution error (SW1 64 to 66). */
    fun isExecutionFailed(): Boolean = error?.isExecutionError ?: false

    override fun toString(): String = "CommandResult(error=$error)"
}

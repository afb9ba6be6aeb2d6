/*
 * Holds a raw byte response and an optional ApduError; it is successful only when no error is set,
 * and the execution-failed check is delegated to ApduResponses.
 */
package com.talrolio.mpos.sdk.card.apdu.base

import androidx.work.ApduResponses
import com.talrolio.mpos.sdk.card.apdu.error.ApduError

class ByteArrayApduResponse(
    override var content: ByteArray,
    override var error: ApduError? = null
) : ApduResponse<ByteArray, ApduError> {

    override val isExecutionFailed: Boolean
        get() = ApduResponses.isExecutionFailed(this)

    override val isSuccessful: Boolean
        get() = error == null
}

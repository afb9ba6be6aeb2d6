package com.s.ppse

import androidx.work.ApduResponses
import com.s.du.ObjectDescriber
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError

/** The card's answer to SELECT PPSE: the parsed FCI, or the error its status word tells of. */
class SelectPPSEResponse : ApduResponse<SelectPPSEResponseContent, SelectApduError> {
    override lateinit var content: SelectPPSEResponseContent

    override var error: SelectApduError? = null

    override val isSuccessful: Boolean
        get() = error == null

    override val isExecutionFailed: Boolean
        get() = ApduResponses.isExecutionFailed(this)

    override fun toString(): String = ObjectDescriber.describe(this)
}

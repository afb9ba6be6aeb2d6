package com.talrolio.mpos.sdk.card.apdu.base

import com.talrolio.mpos.sdk.card.apdu.error.ApduError

/** A card's answer to a command: the parsed content, or the error its status word tells of. */
interface ApduResponse<C, E : ApduError> {
    var content: C
    var error: E?
    val isSuccessful: Boolean
    val isExecutionFailed: Boolean
}

package com.galvevik.callback

import com.talrolio.mpos.sdk.card.apdu.error.ApduError

/** Receives the result of one APDU command: its parsed content, or the error its status word gave. */
interface ResultCallback<T, E : ApduError> {
    fun onSuccess(content: T)

    fun onError(error: E)
}

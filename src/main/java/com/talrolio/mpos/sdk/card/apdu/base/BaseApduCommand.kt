package com.talrolio.mpos.sdk.card.apdu.base

import com.galvevik.callback.ResultCallback
import com.galvevik.data.DataHandler
import com.s.status.StatusWord
import com.sdk.handler.ResponseHandler
import com.talrolio.mpos.sdk.card.apdu.error.ApduError

/**
 * One APDU command: [execute] sends the request through the data handler; a response ending in
 * 9000 is parsed by [responseParser] and handed to the callback, any other status word becomes the
 * parser's error.
 */
abstract class BaseApduCommand<T, E : ApduError>(
    private val request: ApduRequest<ByteArray>,
    private val resultCallback: ResultCallback<T, E>,
    private val dataHandler: DataHandler<ByteArray>
) {
    abstract val responseParser: ResponseHandler<T, E>

    fun execute() {
        val response = dataHandler.transceive(request.toByteArray())
        if (StatusWord.SUCCESS.matches(response)) {
            resultCallback.onSuccess(responseParser.parse(response))
        } else {
            resultCallback.onError(responseParser.createError(response))
        }
    }
}

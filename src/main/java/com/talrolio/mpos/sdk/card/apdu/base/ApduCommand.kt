package com.talrolio.mpos.sdk.card.apdu.base

import com.galvevik.data.DataHandler
import com.s.status.StatusWord
import com.sdk.handler.ResponseHandler
import com.talrolio.mpos.sdk.card.apdu.error.ApduError

/**
 * One APDU command whose answer is kept in a response object ([createResponse] makes it): [execute] sends
 * the request through the data handler; an answer ending in 9000 is parsed into the response's
 * content, any other status word becomes its error. See [BaseApduCommand] for the form that hands
 * the answer to a callback.
 */
abstract class ApduCommand<R : ApduResponse<*, *>>(
    private val request: ApduRequest<*>,
    private val responseParser: ResponseHandler<*, *>,
    private val dataHandler: DataHandler<ByteArray>
) {
    abstract fun createResponse(): R

    @Suppress("UNCHECKED_CAST")
    fun execute(): R {
        val response = createResponse() as ApduResponse<Any?, ApduError>
        val answer = dataHandler.transceive(request.toByteArray())
        if (StatusWord.SUCCESS.matches(answer)) {
            response.content = responseParser.parse(answer)
            response.error = null
        } else {
            response.error = responseParser.createError(answer)
        }
        return response as R
    }
}

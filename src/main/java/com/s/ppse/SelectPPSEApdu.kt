package com.s.ppse

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.ApduCommand
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError
import com.galvevik.data.DataHandler
import com.sdk.handler.ResponseHandler
import kotlin.Lazy

class SelectPPSEApdu(
    request: ApduRequest<String>,
    responseParser: ResponseHandler<SelectPPSEResponseContent, SelectApduError>,
    dataHandler: DataHandler<ByteArray>
) : ApduCommand<SelectPPSEResponse>(request, responseParser, dataHandler) {

    /**
     * The response is created on first access and then reused, so every createResponse call on this
     * instance returns the same object.
     */
    private val lazyResponse: Lazy<SelectPPSEResponse> = lazy(LazyThreadSafetyMode.NONE) { SelectPPSEResponse() }

    override fun createResponse(): SelectPPSEResponse = lazyResponse.value
}

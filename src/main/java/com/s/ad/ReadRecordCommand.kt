/*
 * Builds an APDU command for reading a record that passes its request, result callback and data
 * handler straight to BaseApduCommand. It is typed to produce ResponseContent or a
 * ReadRecordError. The only addition is the response parser, which is created on first access and
 * then reused.
 */
package com.s.ad

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.BaseApduCommand
import com.talrolio.mpos.sdk.card.apdu.error.ReadRecordError
import com.galvevik.callback.ResultCallback
import com.galvevik.data.DataHandler
import com.sdk.readrecord.ReadRecordResponseHandler as ReadRecordResponseParser

class ReadRecordCommand constructor(
    request: ApduRequest<ByteArray>,

    resultCallback: ResultCallback<ResponseContent, ReadRecordError>,

    dataHandler: DataHandler<ByteArray>,
) : BaseApduCommand<ResponseContent, ReadRecordError>(

    request = request,

    resultCallback = resultCallback,

    dataHandler = dataHandler,
) {
    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so a single parser instance is
     * guaranteed only if the first access is not concurrent.
     */
    private val parserLazy: Lazy<ReadRecordResponseParser> = lazy(LazyThreadSafetyMode.NONE) {
        ReadRecordResponseParser(
        )
    }
    override val responseParser: ReadRecordResponseParser by parserLazy

}

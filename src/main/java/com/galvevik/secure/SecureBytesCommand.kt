/*
 * Builds an APDU command that passes its request, result callback and data handler straight to
 * BaseApduCommand, typed to produce SecureBytes or an ApduError. The only addition is the response
 * parser, which is created on first access of responseParser and then reused.
 */
package com.galvevik.secure

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.BaseApduCommand
import com.talrolio.mpos.sdk.card.apdu.error.ApduError
import com.galvevik.callback.ResultCallback
import com.galvevik.data.DataHandler
import com.gardatia.apdu.SecureBytes
import com.sdk.secure.SecureResponseHandler as SecureBytesParser

class SecureBytesCommand constructor(
    request: ApduRequest<ByteArray>,

    resultCallback: ResultCallback<SecureBytes, ApduError>,

    dataHandler: DataHandler<ByteArray>,
) : BaseApduCommand<SecureBytes, ApduError>(

    request = request,

    resultCallback = resultCallback,

    dataHandler = dataHandler,
) {
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the parser is built exactly once only if the
     * first read of responseParser is not made from two threads at the same time.
     */
    private val parserLazy: Lazy<SecureBytesParser> = lazy(LazyThreadSafetyMode.NONE) {
        SecureBytesParser(
        )
    }
    override val responseParser: SecureBytesParser by parserLazy

}

package com.talrolio.mpos.sdk.card.apdu.error

/** A READ RECORD the card answered with an error status. */
class ReadRecordError(response: ByteArray?) : ApduError(response)

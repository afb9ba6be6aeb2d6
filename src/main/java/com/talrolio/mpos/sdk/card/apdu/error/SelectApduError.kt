package com.talrolio.mpos.sdk.card.apdu.error

/** A SELECT the card answered with an error status. */
class SelectApduError(response: ByteArray?) : ApduError(response)

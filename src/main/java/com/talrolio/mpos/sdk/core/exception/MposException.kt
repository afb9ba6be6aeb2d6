package com.talrolio.mpos.sdk.core.exception

/** An error of the card reader SDK, wrapping the exception that caused it (if any). */
open class MposException(cause: Exception?) : Exception(cause)

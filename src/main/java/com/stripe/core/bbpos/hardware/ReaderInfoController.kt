package com.stripe.core.bbpos.hardware

/** Sends requests to the reader; the answers come back through [ReaderStatusListener]. */
interface ReaderInfoController {
    fun requestReaderInfo()
}

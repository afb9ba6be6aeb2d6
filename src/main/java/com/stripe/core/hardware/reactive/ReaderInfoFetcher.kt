package com.stripe.core.hardware.reactive

import com.stripe.hardware.status.ReaderInfo

/** Asks the connected reader for its info. */
interface ReaderInfoFetcher {
    suspend fun fetchReaderInfo(): Result<ReaderInfo>
}

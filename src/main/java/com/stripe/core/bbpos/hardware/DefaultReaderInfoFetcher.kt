/*
 * Fetches reader info by asking the controller for it while waiting up to FETCH_TIMEOUT on the
 * listener's info and exception flows, then folds whatever arrives into a Result.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.core.hardware.reactive.ReaderInfoFetcher
import com.stripe.hardware.reactive.awaitFirstWithBlockAndTimeout
import com.stripe.hardware.status.ReaderException
import com.stripe.hardware.status.ReaderInfo
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.merge

internal class DefaultReaderInfoFetcher(
    private val readerInfoController: ReaderInfoController,
    private val readerStatusListener: ReactiveReaderStatusListener
) : ReaderInfoFetcher {
    companion object {
        private val FETCH_TIMEOUT = 3.seconds
    }

    override suspend fun fetchReaderInfo(): kotlin.Result<ReaderInfo> {
        // Merging puts both flows under one wait, so a ReaderException emission can end it as well
        // as a ReaderInfo.
        val result = merge(
            readerStatusListener.readerInfoFlow,
            readerStatusListener.readerExceptionFlow
        ).awaitFirstWithBlockAndTimeout(FETCH_TIMEOUT) {
            readerInfoController.requestReaderInfo()
        }
        // A failure from the wait itself passes through unchanged; otherwise the emitted value's
        // type picks success or failure.
        return result
            .exceptionOrNull()
            ?.let {
                kotlin.Result.failure(it)
            }
            ?: when (val value = result.getOrNull()) {
                is ReaderInfo -> kotlin.Result.success(value)
                is ReaderException -> kotlin.Result.failure(value)
                else -> kotlin.Result.failure(Exception("Should never happen"))
            }
    }
}

package com.stripe.hardware.reactive

import kotlin.time.Duration
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout

/**
 * Starts waiting for the first value, then runs [block] (which should make the value come), and
 * gives that value, or the failure: a [kotlinx.coroutines.TimeoutCancellationException] when none
 * came within [timeout].
 */
suspend fun <T> Flow<T>.awaitFirstWithBlockAndTimeout(timeout: Duration, block: suspend () -> Unit): Result<T> =
    coroutineScope {
        val first = async(start = CoroutineStart.UNDISPATCHED) { first() }
        try {
            Result.success(withTimeout(timeout) {
                block()
                first.await()
            })
        } catch (e: Exception) {
            Result.failure(e)
        } finally {
            first.cancel()
        }
    }

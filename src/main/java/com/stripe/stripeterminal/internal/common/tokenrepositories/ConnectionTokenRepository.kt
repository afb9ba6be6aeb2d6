package com.stripe.stripeterminal.internal.common.tokenrepositories

import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import java.util.concurrent.ExecutorService
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/** The connection tokens of the app's backend. */
interface ConnectionTokenRepository {
    /** Fetches a new token; a failure is a [TerminalException] with CONNECTION_TOKEN_PROVIDER_ERROR. */
    suspend fun getTokenAndRefresh(): String
}

/**
 * Asks the app's [tokenProvider] for each token, on [executor], and gives up after
 * [fetchTimeoutMs]. The last token and when it came ([epochProvider]) are kept.
 */
class DefaultConnectionTokenRepository(
    private val tokenProvider: ConnectionTokenProvider,
    private val epochProvider: () -> Long,
    private val executor: ExecutorService,
    loggerFactory: LoggerFactory,
    private val fetchTimeoutMs: Long,
) : ConnectionTokenRepository {
    private val logger = loggerFactory.create<DefaultConnectionTokenRepository>()

    @Volatile
    var lastToken: Pair<String, Long>? = null
        private set

    override suspend fun getTokenAndRefresh(): String {
        val token = try {
            withTimeout(fetchTimeoutMs) { fetch() }
        } catch (e: TimeoutCancellationException) {
            throw TerminalException(TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR,
                "Connection token not received within $fetchTimeoutMs ms", e)
        } catch (e: ConnectionTokenException) {
            throw TerminalException(TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR,
                e.message ?: "Connection token refused", e)
        }
        if (token.isEmpty()) {
            throw TerminalException(TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR, "Empty connection token")
        }
        lastToken = token to epochProvider()
        logger.d("Connection token received")
        return token
    }

    private suspend fun fetch(): String = suspendCancellableCoroutine { continuation ->
        executor.execute {
            tokenProvider.fetchConnectionToken(object : ConnectionTokenCallback {
                override fun onSuccess(token: String) {
                    if (continuation.isActive) continuation.resume(token)
                }

                override fun onFailure(e: ConnectionTokenException) {
                    if (continuation.isActive) continuation.resumeWithException(e)
                }
            })
        }
    }
}

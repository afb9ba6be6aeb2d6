/*
 * Supplies the connection token repository as a per-component singleton, passing the token
 * provider, time source, executor, logger factory and fetch timeout to its constructor in the
 * order declared.
 */
package com.stripe.stripeterminal.dagger

import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.internal.common.tokenrepositories.DefaultConnectionTokenRepository
import dagger.Module
import dagger.Provides
import java.util.concurrent.ExecutorService
import javax.inject.Singleton

@Module(includes = [ConnectionTokenModule.Bindings::class])
internal object ConnectionTokenModule {

    /**
     * The timeout arrives as an unqualified Long, so the graph can hold only one plain Long
     * binding; the epoch source is keyed separately as a function type.
     */
    @Provides
    @Singleton
    fun provideDefaultConnectionTokenRepository(
        tokenProvider: ConnectionTokenProvider,
        epochProvider: () -> Long,
        executor: ExecutorService,
        loggerFactory: LoggerFactory,
        connectionTokenFetchTimeoutMs: Long
    ): DefaultConnectionTokenRepository = DefaultConnectionTokenRepository(
        tokenProvider,
        epochProvider,
        executor,
        loggerFactory,
        connectionTokenFetchTimeoutMs
    )

    @Module
    internal interface Bindings
}

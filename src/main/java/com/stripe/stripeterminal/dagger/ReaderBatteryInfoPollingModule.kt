/*
 * Wires reader battery polling. A singleton poller runs on the IO dispatcher with a clock and
 * logger. A polling manager combines the poller, the status manager and the app-wide coroutine
 * scope with an operation factory and an operation executor, and it obtains those two only when it
 * first uses them.
 */
package com.stripe.stripeterminal.dagger

import com.stripe.jvmcore.dagger.AppScope
import com.stripe.jvmcore.dagger.IO
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.polling.DefaultReaderBatteryInfoPoller
import com.stripe.stripeterminal.internal.common.polling.ReaderBatteryInfoPoller
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExecutor
import com.stripe.stripeterminal.internal.common.terminalsession.polling.DefaultReaderBatteryPollingManager
import com.stripe.stripeterminal.internal.common.terminalsession.polling.ReaderBatteryInfoOperationFactory
import com.stripe.time.Clock
import dagger.Lazy
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

@Module(
    includes = [ReaderBatteryInfoPollingModule.Bindings::class]
)
internal object ReaderBatteryInfoPollingModule {

    /**
     * Singleton, so every consumer of the concrete poller type shares one instance.
     */
    @Provides
    @Singleton
    fun provideDefaultBatteryInfoPoller(
        @IO dispatcher: CoroutineDispatcher,
        clock: Clock,
        loggerFactory: LoggerFactory
    ): DefaultReaderBatteryInfoPoller = DefaultReaderBatteryInfoPoller(
        dispatcher,
        clock,
        loggerFactory
    )

    /**
     * Unscoped, so every injection site builds its own manager. Each dagger.Lazy is read inside a
     * Kotlin lazy, so the factory and executor are created when the manager first touches them
     * rather than when it is built. Kotlin's default lazy is synchronized, so concurrent first
     * reads still call get only once.
     */
    @Provides
    fun provideDefaultBatteryPollingManager(
        operationFactoryLazy: Lazy<ReaderBatteryInfoOperationFactory>,
        terminalOperationExecutorLazy: Lazy<TerminalOperationExecutor>,
        readerBatteryInfoPoller: ReaderBatteryInfoPoller,
        statusManager: TerminalStatusManager,
        @AppScope scope: CoroutineScope
    ): DefaultReaderBatteryPollingManager = DefaultReaderBatteryPollingManager(
        lazy { operationFactoryLazy.get() }, // Wrap dagger.Lazy in a Kotlin Lazy
        lazy { terminalOperationExecutorLazy.get() }, // Wrap dagger.Lazy in a Kotlin Lazy
        readerBatteryInfoPoller,

        statusManager,
        scope
    )

    @Module
    internal interface Bindings
}

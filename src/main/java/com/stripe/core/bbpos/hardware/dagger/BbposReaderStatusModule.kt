/*
 * Supplies Dagger with the ReactiveReaderStatusListener, built on the app-scoped coroutine scope
 * and a logger created for that class.
 */
package com.stripe.core.bbpos.hardware.dagger

import com.stripe.core.bbpos.hardware.ReactiveReaderStatusListener
import com.stripe.jvmcore.dagger.AppScope
import com.stripe.logging.terminal.log.LoggerFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Module
internal abstract class BbposReaderStatusModule {
    companion object {
        @Provides
        @Singleton
        fun provideReactiveReaderStatusListener(
            @AppScope scope: CoroutineScope,
            loggerFactory: LoggerFactory
        ) = ReactiveReaderStatusListener(
            scope,
            loggerFactory.create(ReactiveReaderStatusListener::class)
        )
    }
}

package com.stripe.core.hardware.reactive.dagger

import com.stripe.core.hardware.reactive.updates.ReactiveReaderUpdateListener
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object ReaderUpdateListenerModule {
    @Provides
    @Singleton
    fun provideReactiveReaderUpdateListener() = ReactiveReaderUpdateListener()
}

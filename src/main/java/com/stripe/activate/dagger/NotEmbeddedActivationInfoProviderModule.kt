package com.stripe.activate.dagger

import com.stripe.activate.NotEmbeddedReaderActivationProvider
import com.stripe.activate.ReaderActivationInfoProvider
import dagger.Module
import dagger.Provides

/** Activation info for an SDK that runs beside, not inside, its reader. */
@Module
object NotEmbeddedActivationInfoProviderModule {
    @Provides
    fun provideActivationInfoProvider(): ReaderActivationInfoProvider = NotEmbeddedReaderActivationProvider
}

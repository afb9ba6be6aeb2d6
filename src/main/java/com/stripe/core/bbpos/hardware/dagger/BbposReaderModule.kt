package com.stripe.core.bbpos.hardware.dagger

import com.stripe.core.bbpos.hardware.DefaultReaderInfoFetcher
import com.stripe.core.bbpos.hardware.ReactiveReaderStatusListener
import com.stripe.core.bbpos.hardware.ReaderInfoController
import com.stripe.core.hardware.reactive.ReaderInfoFetcher
import dagger.Module
import dagger.Provides

@Module
internal object BbposReaderModule {
    @Provides
    fun provideReaderInfoFetcher(
        readerInfoController: ReaderInfoController,
        readerStatusListener: ReactiveReaderStatusListener,
    ): ReaderInfoFetcher = DefaultReaderInfoFetcher(readerInfoController, readerStatusListener)
}

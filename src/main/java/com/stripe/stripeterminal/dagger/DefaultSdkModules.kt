package com.stripe.stripeterminal.dagger

import com.stripe.core.bbpos.hardware.emv.BbposMaskedPanExtractor
import com.stripe.hardware.emv.MaskedPanExtractor
import com.stripe.logging.terminal.log.LogcatLoggerFactory
import com.stripe.stripeterminal.internal.common.dagger.SdkLoggerFactoryProvider
import dagger.Module
import dagger.Provides
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Singleton

/** Connection tokens are fetched one at a time, on their own thread. */
@Module
internal object DefaultConnectionTokenManagementModule {
    @Provides
    @Singleton
    fun provideSingleThreadExecutorService(): ExecutorService = Executors.newSingleThreadExecutor()
}

/** The SDK's loggers write to the device log. */
@Module
internal object DefaultLoggingModule {
    @Provides
    @Singleton
    fun providesTerminalSdkLoggerFactoryProvider(): SdkLoggerFactoryProvider = SdkLoggerFactoryProvider { LogcatLoggerFactory }
}

/** The card number's visible digits are read from the reader's EMV tags. */
@Module
internal object DefaultMaskedPanExtractorModule {
    @Provides
    fun provideDefaultMaskedPanExtractor(): MaskedPanExtractor = BbposMaskedPanExtractor
}

@Module
class DefaultActivationBackendFactoryModule

@Module
class LoggingCrpcRequestContextProviderFactoryModule

/** No embedded adapter: the SDK does not run inside its reader. */
@Module
class NoEmbeddedAdapterModule

@Module
class SdkLocationServicesValidatorModule

@Module
class SdkReaderDeviceInfoFactoryModule

@Module
class StubLoggerFactoryModule

@Module
class TerminalCommonModule

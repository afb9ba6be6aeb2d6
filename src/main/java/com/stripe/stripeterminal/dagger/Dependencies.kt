/*
 * Lists the objects a dependencies provider must supply to the SDK. A Dagger component that
 * extends it, such as the default one, implements each property as a getter into its graph.
 */
package com.stripe.stripeterminal.dagger

import com.stripe.activate.ReaderActivationInfoProvider
import com.stripe.batchdispatcher.SqliteFeatureFlagRepositoryFactory
import com.stripe.core.device.SerialSupplier
import com.stripe.hardware.emv.MaskedPanExtractor
import com.stripe.loggingmodels.LogLevelProvider
import com.stripe.monitorlogsystem.dagger.MonitorLogSystemFactory
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.crpc.LoggingCrpcRequestContextProviderFactory
import com.stripe.stripeterminal.internal.common.dagger.SdkLoggerFactoryProvider
import com.stripe.stripeterminal.internal.common.deviceinfo.ReaderDeviceInfoFactory
import com.stripe.stripeterminal.internal.common.introspection.LocationServicesValidator
import com.stripe.stripeterminal.internal.common.terminalsession.activate.ActivationBackendFactory
import com.stripe.terminal.api.RemotePosInfoFactory
import com.stripe.transaction.lpmuiplatform.PaymentMethodSpecsRepository

/**
 * Plain interface vals carry no scope of their own. Whether repeated reads return the same
 * instance depends on how the implementing component binds each type.
 */
interface Dependencies {

    /**
     * Nullable, so consumers must handle a provider that supplies no embedded adapter.
     */
    val embeddedAdapter: Adapter?
    val logLevelProvider: LogLevelProvider
    /**
     * Yields a provider of logger factories rather than a logger factory, so loggers are reached
     * one step removed through this object.
     */
    val loggerFactoryProvider: SdkLoggerFactoryProvider
    val loggingCrpcRequestContextProviderFactory: LoggingCrpcRequestContextProviderFactory
    val monitorLogSystemFactory: MonitorLogSystemFactory
    val paymentMethodSpecsRepository: PaymentMethodSpecsRepository
    val readerDeviceInfoFactoryFactory: ReaderDeviceInfoFactory
    val activationBackendFactory: ActivationBackendFactory
    val readerActivationInfoProvider: ReaderActivationInfoProvider
    val locationServicesValidator: LocationServicesValidator
    val sqliteFeatureFlagRepositoryFactory: SqliteFeatureFlagRepositoryFactory
    val remotePosInfoFactory: RemotePosInfoFactory

    val serialSupplier: SerialSupplier

    val maskedPanExtractor: MaskedPanExtractor
}

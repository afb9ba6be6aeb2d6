/*
 * Declares the root Dagger component for the default SDK dependency set. It merges the listed
 * modules into one graph, takes the application Context and LogLevel as runtime inputs through its
 * factory, and exposes every Dependencies property as a provision method. Dagger fails the build
 * if two modules bind the same key or if a Dependencies member has no binding.
 */
package com.stripe.stripeterminal.dagger

import android.content.Context
import com.stripe.activate.dagger.NotEmbeddedActivationInfoProviderModule
import com.stripe.batchdispatcher.dagger.SqliteFeatureFlagRepositoryModule
import com.stripe.core.device.dagger.BuildValuesModule
import com.stripe.core.device.dagger.DefaultSerialSupplierModule
import com.stripe.core.lpmuiplatform.dagger.SdkPaymentMethodSpecsModule
import com.stripe.jvmcore.dagger.ForApplication
import com.stripe.jvmcore.schedulers.dagger.JvmSchedulersModule
import com.stripe.monitorlogsystem.dagger.MonitorLogSystemModule
import com.stripe.stripeterminal.log.LogLevel
import com.stripe.uuid.dagger.UuidModule
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/**
 * Dagger component that provides the default SDK [Dependencies].
 */
@Singleton
@Component(
    modules = [
        BuildValuesModule::class,
        DefaultActivationBackendFactoryModule::class,
        DefaultConnectionTokenManagementModule::class,
        DefaultLoggingModule::class,
        DefaultMaskedPanExtractorModule::class,
        RemotePosInfoFactoryModule::class,
        DefaultSerialSupplierModule::class,
        JvmSchedulersModule::class,
        LoggingCrpcRequestContextProviderFactoryModule::class,
        MonitorLogSystemModule.Default::class,
        NoEmbeddedAdapterModule::class,
        SdkContextModule::class,
        SdkPaymentMethodSpecsModule::class,
        SdkReaderDeviceInfoFactoryModule::class,
        StubLoggerFactoryModule::class,
        NotEmbeddedActivationInfoProviderModule::class,
        SdkLocationServicesValidatorModule::class,
        SqliteFeatureFlagRepositoryModule.Default::class,
        UuidModule::class
    ]
)
interface DefaultSdkDependenciesComponent : Dependencies {

    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance @ForApplication androidContext: Context,
            @BindsInstance logLevel: LogLevel
        ): DefaultSdkDependenciesComponent
    }
}

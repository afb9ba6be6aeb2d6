/*
 * Bundles the common terminal module with the no-op transaction listener, prod environment, BBPOS
 * proxy discovery and BBPOS default device controller modules. A component that includes this one
 * gets all of their bindings at once.
 */
package com.stripe.stripeterminal.dagger

import com.stripe.core.bbpos.dagger.BbposDefaultDeviceControllerModule
import com.stripe.jvmcore.environment.dagger.ProdEnvironmentModule
import com.stripe.paymentcollection.dagger.NoopTransactionListenerModule
import com.stripe.stripeterminal.internal.common.dagger.BbposProxyDiscoveryModule
import dagger.Module

/**
 * @suppress
 */
@Module(
    includes = [
        TerminalCommonModule::class,
        NoopTransactionListenerModule::class,
        ProdEnvironmentModule::class,
        BbposProxyDiscoveryModule::class,
        BbposDefaultDeviceControllerModule::class
    ]
)
abstract class SdkBuildVariantModule

package com.stripe.stripeterminal.internal.common.dagger

import com.stripe.logging.terminal.log.LoggerFactory
import dagger.Module

/** Gives the [LoggerFactory] of the SDK's loggers. */
fun interface SdkLoggerFactoryProvider {
    fun get(): LoggerFactory
}

/** Discovery of readers through a proxy. */
@Module
class BbposProxyDiscoveryModule

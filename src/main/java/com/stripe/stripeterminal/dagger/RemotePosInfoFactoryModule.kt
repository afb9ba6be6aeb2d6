/*
 * Provides a RemotePosInfoFactory built from a logger tagged with that interface and the UUID
 * generator.
 */
package com.stripe.stripeterminal.dagger

import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.terminal.api.DefaultRemotePosInfoFactory
import com.stripe.terminal.api.RemotePosInfoFactory
import com.stripe.uuid.UuidGenerator
import dagger.Module
import dagger.Provides

@Module
class RemotePosInfoFactoryModule {

    /**
     * Unscoped, so each injection builds a fresh factory with a fresh logger.
     */
    @Provides
    fun provideRemotePosInfoFactory(
        loggerFactory: LoggerFactory,
        uuidGenerator: UuidGenerator
    ): RemotePosInfoFactory = DefaultRemotePosInfoFactory(
        loggerFactory.create(RemotePosInfoFactory::class),
        uuidGenerator
    )
}

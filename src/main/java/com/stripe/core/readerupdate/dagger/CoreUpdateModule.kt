/*
 * Dagger module that supplies the reader-update installer and manager. Both are scoped with
 * @Singleton, so every injection within one component shares a single instance of each. The
 * installer is given the dispatcher, the applicator, the ingester and a logger created under the
 * UpdateInstaller class.
 */
package com.stripe.core.readerupdate.dagger

import com.stripe.core.readerupdate.ProgressStatus
import com.stripe.core.readerupdate.UpdateInstaller
import com.stripe.core.readerupdate.UpdateInstallerImpl
import com.stripe.core.readerupdate.UpdateManager
import com.stripe.core.readerupdate.UpdatePackage
import com.stripe.core.readerupdate.UpdateSummary
import com.stripe.core.updater.Applicator
import com.stripe.core.updater.Ingester
import com.stripe.logging.terminal.log.LoggerFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

@Module
internal object CoreUpdateModule {

    @Provides
    @Singleton
    fun provideUpdateInstaller(
        dispatcher: CoroutineDispatcher,
        bbposApplicator: Applicator<UpdatePackage, Flow<ProgressStatus>>,
        armadaIngester: Ingester<UpdateSummary, UpdatePackage>,
        loggerFactory: LoggerFactory,
    ): UpdateInstaller = UpdateInstallerImpl(
        dispatcher = dispatcher,
        bbposApplicator = bbposApplicator,
        armadaIngester = armadaIngester,
        logger = loggerFactory.create(UpdateInstaller::class)
    )

    @Provides
    @Singleton
    fun provideUpdateManager(): UpdateManager {
        return UpdateManager()
    }
}

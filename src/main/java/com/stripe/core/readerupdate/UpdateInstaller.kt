package com.stripe.core.readerupdate

import com.stripe.core.updater.Applicator
import com.stripe.core.updater.Ingester
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/** A reader software update as the update server describes it. */
class UpdateSummary

/** A downloaded reader update, ready to install. */
class UpdatePackage

/** How far an installation has come. */
data class ProgressStatus(val progress: Float)

/** Installs reader software updates. */
interface UpdateInstaller

/** Fetches a package through [armadaIngester] and installs it through [bbposApplicator]. */
class UpdateInstallerImpl(
    val dispatcher: CoroutineDispatcher,
    val bbposApplicator: Applicator<UpdatePackage, Flow<ProgressStatus>>,
    val armadaIngester: Ingester<UpdateSummary, UpdatePackage>,
    val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) : UpdateInstaller

/** The state of the reader updates of a session. */
class UpdateManager

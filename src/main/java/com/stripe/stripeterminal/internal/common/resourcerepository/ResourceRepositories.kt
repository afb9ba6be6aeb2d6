package com.stripe.stripeterminal.internal.common.resourcerepository

import com.stripe.activate.ReaderActivationInfoProvider
import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.logwriter.LogWriter
import com.stripe.offlinemode.helpers.OfflineConfigHelper
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.DiscreteScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.internal.common.ActiveConnectionTypeProvider
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.api.ApiClient
import com.stripe.stripeterminal.internal.common.api.ApiRequestFactory
import com.stripe.stripeterminal.internal.common.remotereadercontrollers.ProxyRemoteReaderController
import com.stripe.stripeterminal.internal.common.tokenrepositories.ConnectionTokenRepository
import com.stripe.terminal.activate.ActivationAuthToken
import com.stripe.terminal.api.ActivateReaderResponse
import com.stripe.transaction.ChargeAttemptManager
import com.stripe.transaction.TransactionRepository
import kotlinx.coroutines.CoroutineDispatcher

/** The credentials with which a reader is activated. */
interface ActivationAuthRepository {
    suspend fun getActivationAuth(reader: Reader): ActivationAuthToken?

    suspend fun getTokenAndRefresh(): ActivationAuthToken.ConnectionToken

    suspend fun onSuccessfulActivation(reader: Reader, activationResponse: ActivateReaderResponse)
}

/** The backend resources of a directly connected reader. */
class OnlineDirectResourceRepository(
    val apiClient: ApiClient,
    val chargeAttemptManager: ChargeAttemptManager,
    val statusManager: TerminalStatusManager,
    val transactionRepository: TransactionRepository,
    val connectionTokenRepository: ConnectionTokenRepository,
    val apiRequestFactory: ApiRequestFactory,
    val offlineConfigHelper: OfflineConfigHelper,
    val offlineDiscreteLogger: HealthLogger<OfflineDomain, OfflineDomain.Builder, DiscreteScope, DiscreteScope.Builder>,
    val logWriter: LogWriter,
    val dispatcher: CoroutineDispatcher,
    val readerActivationInfoProvider: ReaderActivationInfoProvider,
    val activeConnectionTypeProvider: ActiveConnectionTypeProvider,
    val loggerFactory: LoggerFactory,
)

/** Chooses the direct resource repository for the connection in use. */
class DirectResourceRepositoryRouter(val online: OnlineDirectResourceRepository)

/** The backend resources of a reader that another device controls. */
class RemoteReaderResourceRepository(
    val proxyRemoteReaderController: ProxyRemoteReaderController,
    val activationAuthRepository: ActivationAuthRepository,
    val loggerFactory: LoggerFactory,
)

/** Sends each request to the direct or the remote repository. */
class ProxyResourceRepository(
    val direct: DirectResourceRepositoryRouter,
    val remote: RemoteReaderResourceRepository,
)

/*
 * Wires the repositories through which the SDK reaches backend resources. Activation auth combines
 * connection tokens with locally stored session tokens. The local store uses an offline database
 * DAO, plus a cipher and AES key that are taken once at provision time and wrapped in a
 * LocalSessionTokenCipher. The proxy repository is built from a direct repository router and a
 * remote-reader repository, and the remote-reader repository depends on activation auth, so
 * building the proxy pulls in the whole token and local-storage chain. Every provider here is a
 * per-component singleton.
 */
package com.stripe.stripeterminal.dagger

import com.stripe.activate.ReaderActivationInfoProvider
import com.stripe.jvmcore.dagger.IO
import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.jvmcore.offlinemode.storage.OfflineKeyValueStore
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.logwriter.LogWriter
import com.stripe.offlinemode.cipher.LocalSessionTokenCipher
import com.stripe.offlinemode.cipher.OfflineAesKeyProvider
import com.stripe.offlinemode.cipher.OfflineCipherProvider
import com.stripe.offlinemode.helpers.OfflineConfigHelper
import com.stripe.offlinemode.storage.OfflineDatabase
import com.stripe.offlinemode.storage.OfflineDatabaseProvider
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.DiscreteScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain
import com.stripe.stripeterminal.internal.common.ActiveConnectionTypeProvider
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.api.ApiClient
import com.stripe.stripeterminal.internal.common.api.ApiRequestFactory
import com.stripe.stripeterminal.internal.common.remotereadercontrollers.ProxyRemoteReaderController
import com.stripe.stripeterminal.internal.common.resourcerepository.ActivationAuthRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.AndroidLocalSessionTokenRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.DefaultActivationAuthRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.DirectResourceRepositoryRouter
import com.stripe.stripeterminal.internal.common.resourcerepository.LocalSessionTokenRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.OnlineDirectResourceRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.ProxyResourceRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.RemoteReaderResourceRepository
import com.stripe.stripeterminal.internal.common.tokenrepositories.ConnectionTokenRepository
import com.stripe.transaction.ChargeAttemptManager
import com.stripe.transaction.TransactionRepository
import dagger.Module
import dagger.Provides
import java.security.Key
import javax.crypto.Cipher
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Module(includes = [ResourceRepositoryModule.Bindings::class])
internal object ResourceRepositoryModule {

    /**
     * Takes both token sources so callers get activation credentials from a single object. It
     * shares the LocalSessionTokenRepository singleton provided below.
     */
    @Provides
    @Singleton
    fun provideActivationAuthRepository(
        connectionTokenRepository: ConnectionTokenRepository,
        localSessionTokenRepository: LocalSessionTokenRepository,
        loggerFactory: LoggerFactory
    ): ActivationAuthRepository = DefaultActivationAuthRepository(
        connectionTokenRepository,
        localSessionTokenRepository,
        loggerFactory
    )

    @Provides
    @Singleton
    fun provideLocalSessionTokenRepository(
        offlineDatabaseProvider: OfflineDatabaseProvider,
        cipherProvider: OfflineCipherProvider,
        keyProvider: OfflineAesKeyProvider,
        offlineKeyValueStore: OfflineKeyValueStore,
        loggerFactory: LoggerFactory
    ): LocalSessionTokenRepository {
        // Delegated local: each read calls the provider's getValue. The only read happens inside
        // this method, so the database is resolved during provision, on whatever thread first
        // requests the repository.
        val offlineDatabase: OfflineDatabase by offlineDatabaseProvider
        // The cipher and key are fetched once here. Because the repository is a singleton, it
        // keeps this same Cipher and Key for the life of the component and does not ask the
        // providers again.
        val cipher: Cipher = cipherProvider.get()
        val key: Key = keyProvider.get()
        // The DAO is taken from the database before construction. Any exception from the database
        // or DAO lookup therefore propagates out of this provider instead of being deferred into
        // the repository.
        return AndroidLocalSessionTokenRepository(
            localSessionTokenDao = offlineDatabase
                .localSessionTokenDao(),
            localSessionTokenCipher = LocalSessionTokenCipher(
                cipher = cipher,
                key = key
            ),
            offlineKeyValueStore = offlineKeyValueStore,
            logger = loggerFactory.create(AndroidLocalSessionTokenRepository::class)
        )
    }

    /**
     * Passes every argument by name, so reordering the constructor's parameters cannot silently
     * swap two values of the same type. The dispatcher is the IO-qualified one.
     */
    @Provides
    @Singleton
    fun provideOnlineDirectResourceRepository(
        apiClient: ApiClient,
        chargeAttemptManager: ChargeAttemptManager,
        statusManager: TerminalStatusManager,
        transactionRepository: TransactionRepository,
        connectionTokenRepository: ConnectionTokenRepository,
        apiRequestFactory: ApiRequestFactory,
        offlineConfigHelper: OfflineConfigHelper,
        offlineDiscreteLogger: HealthLogger<OfflineDomain, OfflineDomain.Builder, DiscreteScope, DiscreteScope.Builder>,
        logWriter: LogWriter,
        @IO dispatcher: CoroutineDispatcher,
        readerActivationInfoProvider: ReaderActivationInfoProvider,
        activeConnectionTypeProvider: ActiveConnectionTypeProvider,
        loggerFactory: LoggerFactory
    ): OnlineDirectResourceRepository {
        return OnlineDirectResourceRepository(
            apiClient = apiClient,
            chargeAttemptManager = chargeAttemptManager,
            statusManager = statusManager,
            transactionRepository = transactionRepository,
            connectionTokenRepository = connectionTokenRepository,
            apiRequestFactory = apiRequestFactory,
            offlineConfigHelper = offlineConfigHelper,
            offlineDiscreteLogger = offlineDiscreteLogger,
            logWriter = logWriter,
            dispatcher = dispatcher,
            readerActivationInfoProvider = readerActivationInfoProvider,
            activeConnectionTypeProvider = activeConnectionTypeProvider,
            loggerFactory = loggerFactory,
        )
    }

    /**
     * The argument order matters: the direct router goes first and the remote-reader repository
     * second, the reverse of this method's parameters. These are positional arguments, so a swap
     * would compile only if the two types happened to match.
     */
    @Provides
    @Singleton
    fun provideProxyResourceRepository(
        remoteReaderResourceRepository: RemoteReaderResourceRepository,
        directResourceRepository: DirectResourceRepositoryRouter
    ): ProxyResourceRepository = ProxyResourceRepository(
        directResourceRepository,
        remoteReaderResourceRepository
    )

    /**
     * Depends on ActivationAuthRepository. The first request for this repository therefore
     * triggers provision of activation auth and, through it, the local session token repository
     * with its cipher and key.
     */
    @Provides
    @Singleton
    fun provideRemoteReaderResourceRepository(
        proxyRemoteReaderController: ProxyRemoteReaderController,
        activationAuthRepository: ActivationAuthRepository,
        loggerFactory: LoggerFactory
    ): RemoteReaderResourceRepository = RemoteReaderResourceRepository(
        proxyRemoteReaderController,
        activationAuthRepository,
        loggerFactory
    )

    @Module
    internal interface Bindings
}

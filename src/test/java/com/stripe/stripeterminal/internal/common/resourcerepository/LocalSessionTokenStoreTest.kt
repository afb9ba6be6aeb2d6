package com.stripe.stripeterminal.internal.common.resourcerepository

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.jvmcore.offlinemode.storage.SharedPrefsOfflineKeyValueStore
import com.stripe.logging.terminal.contracts.Logger
import com.stripe.logging.terminal.log.LogcatLoggerFactory
import com.stripe.offlinemode.storage.DefaultOfflineDatabaseProvider
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.DiscreteScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain
import com.stripe.stripeterminal.dagger.ResourceRepositoryModule
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.internal.common.tokenrepositories.DefaultConnectionTokenRepository
import com.stripe.terminal.activate.ActivationAuthToken
import com.stripe.terminal.api.ActivateReaderResponse
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalSessionTokenStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("offline", Context.MODE_PRIVATE)
    private val databases = DefaultOfflineDatabaseProvider(
        context,
        object : HealthLogger<OfflineDomain, OfflineDomain.Builder, DiscreteScope, DiscreteScope.Builder> {},
        object : Logger<Any, Any> {},
    ) { allowMainThreadQueries() }
    private val key = KeyGenerator.getInstance("AES").apply { init(128) }.generateKey()
    private val repository = ResourceRepositoryModule.provideLocalSessionTokenRepository(
        databases, { Cipher.getInstance("AES/GCM/NoPadding") }, { key },
        SharedPrefsOfflineKeyValueStore(prefs), LogcatLoggerFactory,
    )

    private fun account(id: String) = prefs.edit().putString(SharedPrefsOfflineKeyValueStore.KEY_ACCOUNT_ID, id).commit()

    @Test
    fun tokensAreStoredEncryptedReadBackAndTheOldestEvicted() = runBlocking {
        repository.storeToken("S0", DeviceType.STRIPE_M2, "lst_none")
        assertNull("nothing is stored before an account is known", repository.getToken("S0", DeviceType.STRIPE_M2))
        account("acct_1")
        repository.storeToken("S0", DeviceType.STRIPE_M2, "lst_first")
        assertEquals("lst_first", repository.getToken("S0", DeviceType.STRIPE_M2))
        assertNull(repository.getToken("S0", DeviceType.WISEPOS_E))
        val blob = databases.get().query("SELECT data_blob FROM local_session_token", null).use { it.moveToFirst(); it.getBlob(0) }
        assertEquals(-1, String(blob, Charsets.ISO_8859_1).indexOf("lst_first"))

        // The cap is 1000 tokens per account: the 1001st pushes out the oldest, S0.
        for (i in 1..1000) repository.storeToken("S$i", DeviceType.STRIPE_M2, "lst_$i")
        assertNull(repository.getToken("S0", DeviceType.STRIPE_M2))
        assertEquals("lst_1", repository.getToken("S1", DeviceType.STRIPE_M2))
        assertEquals("lst_1000", repository.getToken("S1000", DeviceType.STRIPE_M2))
    }

    @Test
    fun aRowWhoseClearColumnsDisagreeWithItsCiphertextIsNotReturned() = runBlocking {
        account("acct_1")
        repository.storeToken("S1", DeviceType.STRIPE_M2, "lst_one")
        // S1's encrypted token now claims to belong to S2.
        databases.get().openHelper.writableDatabase.execSQL("UPDATE local_session_token SET serial_number = 'S2'")

        assertNull(repository.getToken("S2", DeviceType.STRIPE_M2))
    }

    @Test
    fun activationFallsBackToTheStoredTokenOnlyWhenTheProviderFails() = runBlocking {
        account("acct_1")
        var answer: String? = null
        val provider = object : ConnectionTokenProvider {
            override fun fetchConnectionToken(callback: ConnectionTokenCallback) {
                answer?.let(callback::onSuccess) ?: callback.onFailure(ConnectionTokenException("backend down"))
            }
        }
        val auth = DefaultActivationAuthRepository(
            DefaultConnectionTokenRepository(provider, { 0L }, Executors.newSingleThreadExecutor(), LogcatLoggerFactory, 1_000),
            repository, LogcatLoggerFactory,
        )
        val reader = Reader("tmr_1", "S9", DeviceType.WISEPOS_E)
        auth.onSuccessfulActivation(reader, ActivateReaderResponse("acct_1", "rpc", "lst_stored"))

        assertEquals(ActivationAuthToken.LocalSessionToken("lst_stored"), auth.getActivationAuth(reader))
        answer = "pst_fresh"
        assertEquals(ActivationAuthToken.ConnectionToken("pst_fresh"), auth.getActivationAuth(reader))
        assertEquals("lst_abcdefg", LocalSessionTokenRepository.redactLocalSessionToken("lst_abcdefghij"))
    }
}

/*
 * Stores and retrieves each reader's local session token for the current account. Tokens are
 * encrypted before they reach the DAO and decrypted on read. Every read and write is scoped to the
 * account ID in the offline key-value store, and nothing happens when that ID is missing. After a
 * successful insert, the account's rows are trimmed to the cap, starting with the oldest.
 * Exceptions are logged and swallowed, so callers get null or a silent no-op instead.
 */
package com.stripe.stripeterminal.internal.common.resourcerepository

import com.stripe.jvmcore.offlinemode.storage.OfflineKeyValueStore
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.offlinemode.cipher.LocalSessionTokenCipher
import com.stripe.offlinemode.storage.LocalSessionTokenDao
import com.stripe.proto.model.offline_mode.LocalSessionToken
import com.stripe.stripeterminal.external.models.DeviceType

internal class AndroidLocalSessionTokenRepository(
    private val localSessionTokenDao: LocalSessionTokenDao,
    private val localSessionTokenCipher: LocalSessionTokenCipher,
    private val offlineKeyValueStore: OfflineKeyValueStore,
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) : LocalSessionTokenRepository {

    /**
     * Returns the plaintext token, or null when no account is set, no row matches, or the lookup
     * or decryption throws.
     */
    override suspend fun getToken(serialNumber: String, deviceType: DeviceType): String? {
        val accountId = offlineKeyValueStore.getAccountId()
        if (accountId == null) {
            logger.w("Cannot get token: account ID not set")
            return null
        }

        return try {
            // The device type is matched by its deviceName string, the same value that storeToken
            // writes.
            val entity = localSessionTokenDao.getByDeviceAndAccount(serialNumber, accountId, deviceType.deviceName)
            if (entity == null) {
                logger.d("No local session token found")
                return null
            }

            val decrypted = localSessionTokenCipher.decrypt(entity)
            decrypted.token
        } catch (e: Exception) {
            logger.e("Failed to get local session token", e)
            null
        }
    }

    override suspend fun storeToken(serialNumber: String, deviceType: DeviceType, token: String) {
        val accountId = offlineKeyValueStore.getAccountId()
        if (accountId == null) {
            logger.w("Cannot store token: account ID not set")
            return
        }

        try {
            // The created_at field gets the current wall-clock time in milliseconds.
            val plainToken = LocalSessionToken(
                id = 0,
                account_id = accountId,
                serial_number = serialNumber,
                device_type = deviceType.deviceName,
                token = token,
                created_at = System.currentTimeMillis()
            )

            // Encrypting first means the DAO only ever receives cipher output.
            val encrypted = localSessionTokenCipher.encrypt(plainToken)
            localSessionTokenDao.insert(encrypted)
            logger.i("Stored local session token for reader", "serialNumber" to serialNumber)
            // Eviction runs only after the insert succeeds. It catches its own errors, so an
            // eviction failure is never logged as a store failure.
            evictOldTokensIfNeeded(accountId)
        } catch (e: Exception) {
            logger.e("Failed to store local session token", e)
        }
    }

    /**
     * Trims the account's rows down to the cap. For example, a count of 1003 gives numToEvict 3,
     * so the three oldest rows are fetched and deleted.
     */
    private suspend fun evictOldTokensIfNeeded(accountId: String) {
        try {
            val count = localSessionTokenDao.getCountByAccount(accountId)
            if (count <= MAX_TOKENS_PER_ACCOUNT) {
                return
            }

            val numToEvict = count - MAX_TOKENS_PER_ACCOUNT
            val oldestTokens = localSessionTokenDao.getOldestByAccount(accountId, numToEvict)
            if (oldestTokens.isEmpty()) {
                return
            }

            // Decrypt tokens for logging before deletion
            oldestTokens.mapNotNull { entity ->
                try {
                    // If a row fails to decrypt here, it is only left out of the log and is still
                    // deleted below.
                    val decrypted = localSessionTokenCipher.decrypt(entity)
                    Triple(decrypted.serial_number, decrypted.device_type, decrypted.token)
                } catch (e: Exception) {
                    logger.e("Failed to decrypt token for logging during eviction", e)
                    null
                }
            }.forEach { (serialNumber, deviceType, token) ->
                logger.i(
                    "Evicting local session token",
                    "account" to accountId,
                    "serial" to serialNumber,
                    "deviceType" to deviceType,
                    "token" to LocalSessionTokenRepository.redactLocalSessionToken(token)
                )
            }

            // Deletes every fetched row by its ID, whether or not it could be decrypted for
            // logging.
            localSessionTokenDao.deleteByIds(oldestTokens.map { it.id })
            // This logs the requested count, which can exceed the number of rows the DAO actually
            // returned.
            logger.i("Evicted old local session tokens", "numEvicted" to numToEvict, "account" to accountId)
        } catch (e: Exception) {
            logger.e("Failed to evict old local session tokens", e)
        }
    }

    companion object {
        /**
         * This cap applies to each account separately, not across all accounts.
         */
        private const val MAX_TOKENS_PER_ACCOUNT = 1000
    }
}

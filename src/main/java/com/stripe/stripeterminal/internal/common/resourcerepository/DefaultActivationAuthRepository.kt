/*
 * Picks the credential used to activate a reader and saves the local session token that a
 * successful activation returns. getActivationAuth first asks ConnectionTokenRepository for a
 * fresh connection token. Only when that fails with CONNECTION_TOKEN_PROVIDER_ERROR does it fall
 * back to a local session token stored under the reader's serial number and device type.
 * onSuccessfulActivation checks the activation response with parseReaderAndResponse, then writes
 * the token into LocalSessionTokenRepository, the same store the fallback reads.
 */
package com.stripe.stripeterminal.internal.common.resourcerepository

import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.tokenrepositories.ConnectionTokenRepository
import com.stripe.terminal.activate.ActivationAuthToken
import com.stripe.terminal.api.ActivateReaderResponse

class DefaultActivationAuthRepository(
  private val connectionTokenRepository: ConnectionTokenRepository,
  private val localSessionTokenRepository: LocalSessionTokenRepository,
  loggerFactory: LoggerFactory,
) : ActivationAuthRepository {

  private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult> =
    loggerFactory.create<DefaultActivationAuthRepository>()

  /**
   * Parse the [Reader] and [ActivateReaderResponse] of key properties and return Pair(serialNumber, localSessionToken)
   * If a required property is not found this will return null
   */
  private fun parseReaderAndResponse(
    reader: Reader,
    activationResponse: ActivateReaderResponse
  ): Pair<String, String>? {
    // accountId is checked but not returned; both it and sdkRpcSessionToken must be non-blank or
    // nothing is persisted.
    if (activationResponse.accountId.isNullOrBlank() || activationResponse.sdkRpcSessionToken.isNullOrBlank()) {
      logger.i("null or empty accountId or sdkRpcSessionToken; skipping persistence")
      return null
    }

    val serialNumber = reader.serialNumber
    if (serialNumber.isNullOrBlank()) {
      logger.w("null or empty reader serialNumber; skipping persistence")
      return null
    }

    val localSessionToken = activationResponse.localSessionToken
    if (localSessionToken.isNullOrBlank()) {
      logger.w("null or empty LocalSessionToken; skipping persistence")
      return null
    }

    return Pair(serialNumber, localSessionToken)
  }

  override suspend fun getActivationAuth(reader: Reader): ActivationAuthToken? {
    return try {
      val connectionToken = connectionTokenRepository.getTokenAndRefresh()
      ActivationAuthToken.ConnectionToken(connectionToken)
    } catch (e: TerminalException) {
      // Any other error code is rethrown unchanged, and exceptions that are not TerminalException
      // are not caught here at all.
      when (e.errorCode) {
        TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR -> {
          logger.i(
            "Failed to fetch connection token for reader serial ${reader.serialNumber}, " +
              "deviceType ${reader.deviceType}, attempting local session token"
          )

          // Without a serial number there is no lookup key, so the original provider error is
          // rethrown.
          val serialNumber = reader.serialNumber
          if (serialNumber.isNullOrBlank()) {
            throw e
          }

          val localSessionToken = localSessionTokenRepository
            .getToken(serialNumber, reader.deviceType)

          if (localSessionToken != null) {
            return ActivationAuthToken.LocalSessionToken(localSessionToken)
          }

          // Rethrowing the original exception means the caller sees the connection-token failure,
          // not the missing cached token.
          throw e
        }

        else -> throw e
      }
    }
  }

  /**
   * Unlike getActivationAuth, this has no local-session fallback, so every failure propagates.
   */
  override suspend fun getTokenAndRefresh(): ActivationAuthToken.ConnectionToken {
    val connectionToken = connectionTokenRepository.getTokenAndRefresh()
    return ActivationAuthToken.ConnectionToken(connectionToken)
  }

  override suspend fun onSuccessfulActivation(
    reader: Reader,
    activationResponse: ActivateReaderResponse
  ) {
    // A null from parseReaderAndResponse ends the method quietly, so nothing is stored.
    val (serialNumber, localSessionToken) =
      parseReaderAndResponse(reader, activationResponse) ?: return

    try {
      // The key pair (serialNumber, deviceType) matches the getToken lookup in getActivationAuth,
      // which lets a later fallback find this token.
      localSessionTokenRepository.storeToken(serialNumber, reader.deviceType, localSessionToken)
      logger.i("Stored local session token for reader", "serialNumber" to serialNumber)
    } catch (e: Exception) {
      // A failure to persist is only logged; activation itself has already succeeded.
      logger.e("encountered exception while persisting; skipping", e)
    }
  }
}

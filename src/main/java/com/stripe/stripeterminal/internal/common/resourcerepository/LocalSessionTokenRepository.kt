package com.stripe.stripeterminal.internal.common.resourcerepository

import com.stripe.stripeterminal.external.models.DeviceType

interface LocalSessionTokenRepository {
  /**
   * Retrieve the session token cached for the [serialNumber] and [deviceType].
   *
   * @param serialNumber Serial number of the reader
   * @param deviceType Reference to the deviceType associated with the [serialNumber]
   *
   * @return The session token (or null, if no value present)
   */
  suspend fun getToken(serialNumber: String, deviceType: DeviceType): String?

  /**
   * Stores the provided [token] for the given [serialNumber].
   *
   * @param serialNumber Serial number of the reader
   * @param deviceType Reference to the deviceType associated with the [serialNumber]
   * @param token The new session token to persist.
   */
  suspend fun storeToken(serialNumber: String, deviceType: DeviceType, token: String)

  companion object {

    /**
     * Redacts middle and end part of [token], leaving only the expected prefix, and 7 characters.
     * Tokens that do not start with "lst_" are redacted entirely.
     */
    fun redactLocalSessionToken(token: String): String {
      // The length check is implied by startsWith, so only the prefix decides. A matching token
      // keeps 11 characters: the four-character prefix plus seven more, e.g. "lst_abcdefghij"
      // becomes "lst_abcdefg". Shorter matching tokens are returned whole.
      return if (token.length < 4 || !token.startsWith("lst_")) {
        "<unexpected prefix; redacting entirely>"
      } else token.take(11)
    }
  }
}

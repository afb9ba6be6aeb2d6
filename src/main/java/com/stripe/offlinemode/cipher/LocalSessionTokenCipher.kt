/*
 * Maps LocalSessionToken protobuf messages to and from LocalSessionTokenEntity rows through the
 * hooks of BaseOfflineCipher, which receives the Cipher and Key. The overrides build the stored
 * entity from ciphertext and IV, rebuild a message from decoded bytes, and list the fields kept in
 * plain columns so they can be compared with the message.
 */
package com.stripe.offlinemode.cipher

import com.stripe.offlinemode.storage.LocalSessionTokenEntity
import com.stripe.proto.model.offline_mode.LocalSessionToken
import java.security.Key
import java.util.Date
import javax.crypto.Cipher

/**
 * Encrypts and decrypts LocalSessionTokenEntity to become LocalSessionToken protobuf object.
 */
class LocalSessionTokenCipher(
  cipher: Cipher,
  key: Key,
) : BaseOfflineCipher<LocalSessionToken, LocalSessionTokenEntity>(cipher, key) {

  /**
   * The identifying fields are copied in plain form next to the ciphertext and its IV.
   */
  override fun buildEncryptedEntity(
    message: LocalSessionToken,
    encryptedData: ByteArray,
    encryptionIV: ByteArray,
  ): LocalSessionTokenEntity {
    return LocalSessionTokenEntity(
      accountId = message.account_id,
      serialNumber = message.serial_number,
      deviceType = message.device_type,
      dataBlob = encryptedData,
      ivBlob = encryptionIV,
      created = Date(message.created_at),
      id = message.id
    )
  }

  /**
   * The id comes from the caller rather than the encoded bytes, so the message carries the row's
   * id.
   */
  override fun decode(encoded: ByteArray, id: Long): LocalSessionToken {
    return LocalSessionToken.ADAPTER.decode(encoded).copy(id = id)
  }

  /**
   * The created column is compared as epoch milliseconds, since the entity holds a Date built from
   * created_at.
   */
  override fun getCommonFields(
    entity: LocalSessionTokenEntity,
    message: LocalSessionToken
  ): List<Pair<Any, Any>> {
    return listOf(
      entity.id to message.id,
      entity.accountId to message.account_id,
      entity.serialNumber to message.serial_number,
      entity.deviceType to message.device_type,
      entity.created.time to message.created_at,
    )
  }

  override val entityName: String
    get() = "local_session_token"
}

package com.stripe.offlinemode.cipher

import com.squareup.wire.Message
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec

/** A stored row that holds an encrypted message: its row id, the ciphertext and its IV. */
interface EncryptedEntity {
    val id: Long
    val dataBlob: ByteArray
    val ivBlob: ByteArray
}

/**
 * Encrypts offline-mode messages [M] into database entities [E] and back. The whole encoded
 * message is encrypted; the entity's clear columns must agree with the decrypted message, else
 * the row is taken as tampered with and decryption fails.
 */
abstract class BaseOfflineCipher<M : Message<M, *>, E : EncryptedEntity>(
    private val cipher: Cipher,
    private val key: Key,
) {
    protected abstract fun buildEncryptedEntity(message: M, encryptedData: ByteArray, encryptionIV: ByteArray): E

    /** Decodes a decrypted message, giving it the row id [id]. */
    protected abstract fun decode(encoded: ByteArray, id: Long): M

    /** Pairs of (entity column, message field) that must be equal. */
    protected abstract fun getCommonFields(entity: E, message: M): List<Pair<Any, Any>>

    protected abstract val entityName: String

    fun encrypt(message: M): E = synchronized(cipher) {
        cipher.init(Cipher.ENCRYPT_MODE, key)
        val data = cipher.doFinal(message.encode())
        buildEncryptedEntity(message, data, cipher.iv)
    }

    fun decrypt(entity: E): M {
        val plain = synchronized(cipher) {
            val iv = if (cipher.algorithm.contains("GCM", ignoreCase = true)) {
                GCMParameterSpec(GCM_TAG_BITS, entity.ivBlob)
            } else {
                IvParameterSpec(entity.ivBlob)
            }
            cipher.init(Cipher.DECRYPT_MODE, key, iv)
            cipher.doFinal(entity.dataBlob)
        }
        val message = decode(plain, entity.id)
        getCommonFields(entity, message).forEachIndexed { index, (stored, decrypted) ->
            check(stored == decrypted) { "$entityName ${entity.id}: field $index does not match its encrypted value" }
        }
        return message
    }

    private companion object {
        const val GCM_TAG_BITS = 128
    }
}

/** The key that offline-mode data is encrypted with. */
fun interface OfflineAesKeyProvider {
    fun get(): Key
}

/** A new cipher for offline-mode data; a cipher is stateful, so each user gets its own. */
fun interface OfflineCipherProvider {
    fun get(): Cipher
}

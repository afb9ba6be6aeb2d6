package com.sdk.verification

import com.lorrerex.oda.OdaKeyRetrievalConfig
import com.s.cl.ParsedResponse
import com.s.du.HexCodec
import com.sdk.memory.ByteParser
import com.talrolio.mpos.sdk.security.Sha1
import java.math.BigInteger
import java.util.Calendar

/**
 * Recovers a public key from its certificate (EMV Book 2, 5.3 and 6.4): the issuer's with the CA
 * key, or the card's with the issuer key. The certificate is opened with RSA, its framing, hash,
 * identifier, key algorithm and expiry are checked, and the key is put together from the leftmost
 * digits in the certificate and the remainder the card sent apart.
 */
class Verifier(private val config: OdaKeyRetrievalConfig) {

    /** What is being recovered, for the log. */
    val message: String
        get() = "public key recovery, identifier of ${config.panLength} bytes"

    private var recovered = ByteArray(0)
    private var parsed: ParsedResponse? = null
    private var key = ByteArray(0)

    private val certificateBytes: ByteArray
        get() = config.certificate.content ?: ByteArray(0)

    /** The certificate and the key that opens it are there, and of the same length. */
    fun isPresent(): Boolean =
        config.key.isNotEmpty() && certificateBytes.size == config.key.size &&
            config.exponentUsedInDataRecovering.content?.isNotEmpty() == true

    /** Opens the certificate with the key (RSA) and splits what it holds into its fields. */
    fun prepare() {
        recovered = runCatching {
            val modulus = BigInteger(1, config.key)
            val exponent = BigInteger(1, config.exponentUsedInDataRecovering.content)
            val value = BigInteger(1, certificateBytes).modPow(exponent, modulus).toByteArray()
            val unsigned = if (value.size > config.key.size) value.copyOfRange(value.size - config.key.size, value.size) else value
            ByteArray(config.key.size - unsigned.size) + unsigned
        }.getOrDefault(ByteArray(0))
        parsed = runCatching { ParsedResponse(recovered, object : ByteParser {}, config.panLength) }.getOrNull()
    }

    /** Header 6A, trailer BC and the certificate format this key needs. */
    fun isStoreValid(): Boolean = parsed?.let { config.validator.matches(it) } ?: false

    fun certificate(): ParsedResponse = parsed ?: throw IllegalStateException("certificate not recovered")

    /** What the certificate's hash covers: format to leftmost key digits, then remainder and exponent. */
    fun hashInput(): ByteArray =
        if (recovered.size < 22) ByteArray(0)
        else recovered.copyOfRange(1, recovered.size - 21) +
            (config.reminder.content ?: ByteArray(0)) + (config.exponentUsedInHash.content ?: ByteArray(0))

    /** Puts the key together: the leftmost digits from the certificate, then the remainder. */
    fun combineWithSalt() {
        val certificate = certificate()
        val length = HexCodec.toUnsigned(certificate.keyLength[0])
        val digits = certificate.keyDigits + (config.reminder.content ?: ByteArray(0))
        key = if (digits.size >= length) digits.copyOfRange(0, length) else digits
    }

    /** The certificate's hash is the SHA-1 of [data]. */
    fun matches(data: ByteArray?): Boolean = data != null && data.isNotEmpty() && compute(data).contentEquals(certificate().hashResult)

    fun compute(): ByteArray = compute(hashInput())

    private fun compute(data: ByteArray): ByteArray = Sha1().hash(data)

    /**
     * The key is an RSA key (algorithm 01) and the certificate names this card: the issuer
     * identifier is the start of the PAN, the card's certificate holds the whole PAN.
     */
    fun validateKey(): Boolean {
        val certificate = certificate()
        if (certificate.keyAlgorithm.firstOrNull() != 0x01.toByte()) return false
        val identifier = HexCodec.encode(certificate.identifier).trimEnd('F')
        val pan = HexCodec.encode(config.panTrack2).substringBefore('D').trimEnd('F')
        return if (certificate.identifier.size == 4) identifier.length >= 3 && pan.startsWith(identifier) else identifier == pan
    }

    /** The certificate's expiry month (MMYY) has not ended. */
    fun isNotExpired(): Boolean {
        val date = HexCodec.encode(certificate().expirationDate)
        val month = date.substring(0, 2).toIntOrNull() ?: return false
        val year = 2000 + (date.substring(2, 4).toIntOrNull() ?: return false)
        val now = Calendar.getInstance()
        val current = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1
        return year * 12 + month >= current
    }

    /** SHA-1 was the hash (01), and the key has the length the certificate gives. */
    fun isComplete(): Boolean = certificate().hashAlgorithm.firstOrNull() == 0x01.toByte() &&
        key.size == HexCodec.toUnsigned(certificate().keyLength[0])

    fun rawBytes(): ByteArray = recovered

    /** The recovered public key's modulus. */
    fun resultBytes(): ByteArray = key
}

/*
 * Holds the inputs for dynamic signature checking: the certificate, exponent and remainder
 * contents, plus the modulus, nonce, header and TLV list. The public constructor always supplies
 * SHA-1 as the hash function. The recovered data is computed once by RSA public-key recovery and
 * reused by every later access. The two hashes that the step compares are computed lazily on first
 * access, without synchronization.
 */
package com.app.dataauth

import com.s.dt.TlvBuffer
import com.sdk.checks.TagMatcher
import com.sdk.memory.ByteParser
import com.sdk.records.KeySchedule
import com.sdk.records.RecoveredData
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.security.HashFunction
import com.talrolio.mpos.sdk.security.Sha1
import java.math.BigInteger

class SignedDataVerifier private constructor(
    certificateTlv: Tlv,
    exponentTlv: Tlv,
    remainderTlv: Tlv,
    val modulus: ByteArray,
    val nonce: ByteArray,
    val tagMatcher: TagMatcher,
    val header: ByteArray,
    val tlvs: List<Tlv>,
    private val flag: Boolean,
    val signer: HashFunction
) {
    constructor(
        certificateTlv: Tlv,
        exponentTlv: Tlv,
        remainderTlv: Tlv,
        modulus: ByteArray,
        nonce: ByteArray,
        tagMatcher: TagMatcher,
        header: ByteArray,
        tlvs: List<Tlv>,
        flag: Boolean
    ) : this(
        certificateTlv,
        exponentTlv,
        remainderTlv,
        modulus,
        nonce,
        tagMatcher,
        header,
        tlvs,
        flag,
        Sha1()
    )

    /**
     * A null content becomes an empty array, so later length checks fail instead of throwing.
     */
    val recovered = certificateTlv.content ?: ByteArray(0)
    val remainder = remainderTlv.content ?: ByteArray(0)
    private val exponent = exponentTlv.content ?: ByteArray(0)

    /**
     * The first call runs recover(), and later calls reuse the same RecoveredData.
     */
    private val recoveredDataLazy = lazy(LazyThreadSafetyMode.NONE) { recover() }
    fun getRecoveredData() = recoveredDataLazy.value

    // Hash over the recovered fields followed by the terminal nonce.
    val tlvDataLazy =
        lazy(LazyThreadSafetyMode.NONE) {
            TlvBuffer().append(getRecoveredData().format)
                .append(getRecoveredData().kind)
                .append(getRecoveredData().nestedLength)
                .append(getRecoveredData().keySchedule.data)
                .append(getRecoveredData().counter)
                .append(nonce)
                .toByteArray().let(signer::hash)
        }

    // Concatenation of all TLVs with content, except the signed dynamic application data.
    val resultLazy = lazy(LazyThreadSafetyMode.NONE) {
        // Input order is kept. Entries with a null content and the signed dynamic application data
        // tag are dropped.
        tlvs.filter { it.tag != com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.tag && it.content != null }
            .let { TlvBuffer().appendAll(it) }.toByteArray()
    }


    private val hashLazy = lazy(LazyThreadSafetyMode.NONE) {

        getRecoveredData().keySchedule

    }


    /**
     * The header bytes come first, then the filtered TLVs, and the whole is hashed.
     */
    val signedLazy = lazy(LazyThreadSafetyMode.NONE) { (header + resultLazy.value).let(signer::hash) }

    /**
     * This returns the recovered data's key schedule through a separate cache.
     */
    fun keySchedule(): KeySchedule = hashLazy.value

    // RSA recovery of the signed data; yields an empty array when it fails.
    fun recover(): RecoveredData {
        val runCatching =
            runCatching {
                // Signum 1 reads the bytes as unsigned, so 0xFF is 255, not -1.
                val nb = BigInteger(1, modulus)
                val pb = BigInteger(1, exponent)
                val cb = BigInteger(1, recovered).modPow(pb, nb)
                val output = cb.toByteArray()
                output.let {
                    // toByteArray adds a zero sign byte when the top bit is set, and this strips
                    // it. For example, [0x00,0x80] becomes [0x80]. A zero result, [0x00], becomes
                    // empty.
                    if (it[0] == 0.toByte()) it.copyOfRange(1, it.size) else it
                }
            }.getOrDefault(ByteArray(0))
        // Exceptions such as a zero modulus in modPow end up here as an empty array.
        return RecoveredData(runCatching, object : ByteParser {}, flag)
    }
}

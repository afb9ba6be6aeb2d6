/*
 * Holds the card and terminal data for offline data authentication and builds, on demand, the
 * objects that check it. Callers set dataBytes and certificateBytes, then read odaKeyConfig for
 * the issuer key, iccConfig for the ICC key and billingData for the signed dynamic data. Each lazy
 * is built once, without locking, and then cached. Equality covers only the constructor values.
 */
package com.lorrerex.oda

import com.app.dataauth.SignedDataVerifier as DynamicSignatureData
import com.sdk.verification.Verifier as OdaKeyRetrieval
import com.s.du.HexCodec
import com.sdk.checks.TagMatcher
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData

class OfflineDataAuthenticationData(
    internal val processingData: ProcessingData,
    val issuerPKCertificate: com.talrolio.mpos.sdk.core.emv.tlv.Tlv,
    val issuerPKExponent: com.talrolio.mpos.sdk.core.emv.tlv.Tlv,
    val issuerPKReminder: com.talrolio.mpos.sdk.core.emv.tlv.Tlv,
    val iccPKCertificate: com.talrolio.mpos.sdk.core.emv.tlv.Tlv,
    val iccPKExponent: com.talrolio.mpos.sdk.core.emv.tlv.Tlv,
    val caPkIndex: com.talrolio.mpos.sdk.core.emv.tlv.Tlv,
    val rid: String,
    val caPublicKey: TerminalCAPublicKey?
) {
    /**
     * Both must be assigned before the lazies that read them are first resolved: iccConfig uses
     * certificateBytes and billingData uses dataBytes. Reading either one unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataBytes: ByteArray
    lateinit var certificateBytes: ByteArray

    /**
     * Prefers the PAN tag's content, then the Track 2 equivalent data, and ends with an empty
     * array. NONE mode takes no lock, so first access should come from a single thread.
     */
    private val pan: Lazy<ByteArray> = lazy(LazyThreadSafetyMode.NONE) {
        (processingData.findTlv(EmvTag.APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN.tagHex())
                ?: processingData.findTlv(EmvTag.TRACK_2_EQUIVALENT_DATA.tagHex()))?.content ?: ByteArray(0)
    }

    // Key recovery settings for the issuer public key.
    val odaKeyConfig: Lazy<OdaKeyRetrieval> = lazy(LazyThreadSafetyMode.NONE) {
        val key: ByteArray = caPublicKey?.publicKeyModulus?.let { HexCodec.toBytes(it) }
                ?: ByteArray(0)
        val tlv = Tlv("", caPublicKey?.exponent)

        // The CA exponent becomes the recovery exponent and the issuer exponent the hash exponent,
        // and with no CA key the modulus is empty. The ICC step passes 10 and TagMatcher(4) where
        // this one passes 4 and TagMatcher(2).
        OdaKeyRetrievalConfig(key, issuerPKCertificate, tlv, issuerPKExponent, issuerPKReminder, panTrack2(), 4, TagMatcher(2))
                .let(::OdaKeyRetrieval)
    }

    /**
     * recoveredData and dynamicNumber start empty and null and are left for callers to set;
     * equals, hashCode and toString ignore them.
     */
    var recoveredData: ByteArray = byteArrayOf()

    /** The card's dynamic number, taken from its verified signature. */
    var dynamicNumber: ByteArray? = null

    /** The signed dynamic application data (9F4B) that the card returned, or one with no value. */
    val signedDynamicApplicationData: Tlv
        get() = processingData.findTlv(EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.tagHex())
                ?: Tlv(EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.tagHex())

    // Key recovery settings for the ICC public key.
    val iccConfig: Lazy<OdaKeyRetrieval> = lazy(LazyThreadSafetyMode.NONE) {
        // Recovery uses the issuer exponent and hashing uses the ICC exponent, and a missing ICC
        // remainder becomes a Tlv with no value.
        val exponentUsedInDataRecovering = issuerPKExponent
        val exponentUsedInHash = iccPKExponent
        val reminder = processingData.findTlv(EmvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_REMAINDER.tagHex())
                ?: Tlv(EmvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_REMAINDER.tagHex())
        // certificateBytes is captured as the key on first access, so assigning it again
        // afterwards does not change the cached Verifier.
        OdaKeyRetrievalConfig(
                certificateBytes, iccPKCertificate, exponentUsedInDataRecovering, exponentUsedInHash, reminder,
                panTrack2(), 10, TagMatcher(4)
        )
                .let(::OdaKeyRetrieval)
    }

    val billingData: Lazy<DynamicSignatureData> = lazy(LazyThreadSafetyMode.NONE) {
        val signedDynamicApplicationData = processingData.findTlv(EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.tagHex())
                ?: Tlv(EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.tagHex())
        val cryptogramInformationData = processingData.findTlv(EmvTag.CRYPTOGRAM_INFORMATION_DATA.tagHex())
                ?: Tlv(EmvTag.CRYPTOGRAM_INFORMATION_DATA.tagHex())
        // dataBytes is read here, so it must be set first. A missing unpredictable number gives an
        // empty array, and missing CVM data gives an empty list.
        val cdol1RelatedDataBytes = dataBytes
        val ddolRelatedDataBytes = processingData.findTlv(EmvTag.UNPREDICTABLE_NUMBER.tagHex())?.content ?: ByteArray(0)
        val tagMatcher = TagMatcher(5)
        val signedDataNonce = processingData.signedDataNonce()
                .toByteArray()
        val cvmRequiredCVMList = processingData.cvmData?.tlvList
                ?.tlvs
                .orEmpty()
        val extendedHeader = processingData.extendedHeader

        DynamicSignatureData(
                signedDynamicApplicationData, iccPKExponent, cryptogramInformationData,
                cdol1RelatedDataBytes, ddolRelatedDataBytes, tagMatcher,
                signedDataNonce, cvmRequiredCVMList, extendedHeader
        )
    }

    /**
     * The first call runs the pan lookup, and every later call returns that same array.
     */
    fun panTrack2(): ByteArray = pan.value

    override fun equals(other: Any?): Boolean {
        // Identity returns true at once. Otherwise the nine constructor values are compared one by
        // one, and the mutable and lazy state is ignored.
        if (this !== other) {
            return when (other) {
                is OfflineDataAuthenticationData -> {
                    if (processingData != other.processingData) return false
                    if (issuerPKCertificate != other.issuerPKCertificate) return false
                    if (issuerPKExponent != other.issuerPKExponent) return false
                    if (issuerPKReminder != other.issuerPKReminder) return false
                    if (iccPKCertificate != other.iccPKCertificate) return false
                    if (iccPKExponent != other.iccPKExponent) return false
                    if (caPkIndex != other.caPkIndex) return false
                    if (rid != other.rid) return false
                    if (caPublicKey != other.caPublicKey) return false
                    true
                }
                else -> false
            }
        }

        return true
    }

    override fun hashCode(): Int {
        // Combines the same nine values as equals with a multiplier of 31, and a null CA key
        // counts as 0.
        var result = processingData.hashCode()
        result = 31 * result + issuerPKCertificate.hashCode()
        result = 31 * result + issuerPKExponent.hashCode()
        result = 31 * result + issuerPKReminder.hashCode()
        result = 31 * result + iccPKCertificate.hashCode()
        result = 31 * result + iccPKExponent.hashCode()
        result = 31 * result + caPkIndex.hashCode()
        result = 31 * result + rid.hashCode()
        result = 31 * result + (caPublicKey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Only constructor values are printed, so calling it before the lateinit arrays are set
        // does not throw.
        return "OfflineDataAuthenticationData(processingData=$processingData, issuerPKCertificate=$issuerPKCertificate, issuerPKExponent=$issuerPKExponent, issuerPKReminder=$issuerPKReminder, iccPKCertificate=$iccPKCertificate, iccPKExponent=$iccPKExponent, caPkIndex=$caPkIndex, rid=$rid, caPublicKey=$caPublicKey)"
    }
}

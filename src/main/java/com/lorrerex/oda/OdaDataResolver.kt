/*
 * Gathers the inputs for offline data authentication of the selected application. It cuts the RID
 * from the chosen AID and pulls the CA key index and the issuer and ICC key tags from the card's
 * TLV list. It then asks the context for the matching terminal CA key and returns everything
 * wrapped in OfflineDataAuthenticationData. No tag field in the result is ever null, because
 * findTlv puts a Tlv with no value in place of a missing tag.
 */
package com.lorrerex.oda

import com.s.resolver.Resolver
import com.s.resolver.SdkContext
import com.s.du.HexCodec
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

class OdaDataResolver : Resolver<Any> {
    /**
     * With offset 0 and maxLength 10, the RID is the AID's first ten characters. A 14-character
     * AID keeps 10 of them, a 7-character one stays whole, and no selected AID gives an empty RID.
     */
    private val maxLength = 10
    private var offset = 0
    override fun resolve(context: SdkContext<*>): Any {
        val processingData = context.processingData()

        // The RID is the leading part of the selected AID.
        val rid = processingData.candidateQueue.selected?.aid
                ?.let { it.substring(offset, minOf(it.length, maxLength)) }
                .orEmpty()
        val caIndex = processingData.tlvs.findTlv(EmvTag.CERTIFICATION_AUTHORITY_PUBLIC_KEY_INDEX_CARD)

        val issuerPKCertificate = processingData.tlvs.findTlv(EmvTag.ISSUER_PUBLIC_KEY_CERTIFICATE)
        val issuerPKExponent = processingData.tlvs.findTlv(EmvTag.ISSUER_PUBLIC_KEY_EXPONENT)
        val issuerPKReminder = processingData.tlvs.findTlv(EmvTag.ISSUER_PUBLIC_KEY_REMAINDER)
        val iccPKCertificate = processingData.tlvs.findTlv(EmvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_CERTIFICATE)
        val iccPKExponent = processingData.tlvs.findTlv(EmvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_EXPONENT)

        val caIndexHex = caIndex.content?.let { HexCodec.encode(it) }.orEmpty()

        val caPublicKey =
                context.findCaPublicKey(rid, caIndexHex)

        return OfflineDataAuthenticationData(
                processingData,
                issuerPKCertificate = issuerPKCertificate,
                issuerPKExponent = issuerPKExponent,
                issuerPKReminder = issuerPKReminder,
                iccPKCertificate = iccPKCertificate,
                iccPKExponent = iccPKExponent,
                caPkIndex = caIndex,
                rid = rid,
                caPublicKey = caPublicKey
        )
    }

    private fun List<Tlv>.findTlv(datum: EmvTag): Tlv = firstOrNull { it.tag == datum.tagHex() }
            ?: Tlv(datum.tagHex())
}

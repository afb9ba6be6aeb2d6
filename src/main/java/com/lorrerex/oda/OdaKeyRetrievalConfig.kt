/*
 * Bundles the inputs for one key recovery step, which OfflineDataAuthenticationData builds and
 * passes straight to the Verifier constructor.
 */
package com.lorrerex.oda

import com.sdk.checks.TagMatcher
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

data class OdaKeyRetrievalConfig(
        val key: ByteArray,
        val certificate: Tlv,
        val exponentUsedInDataRecovering: Tlv,
        val exponentUsedInHash: Tlv,
        val reminder: Tlv,
        val panTrack2: ByteArray,
        val panLength: Int,
        val validator: TagMatcher
)

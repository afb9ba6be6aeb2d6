package com.sdk.filter

import com.lorrerex.oda.OfflineDataAuthenticationData
import com.s.resolver.ProcessingStep
import com.s.resolver.SdkContext

/**
 * Recovers the card's (ICC) public key with the issuer key that the step before recovered. The
 * card's key is kept for the verification of its signature ([OfflineDataAuthenticationData.dataBytes]);
 * when it cannot be recovered, the TVR records "CDA failed" and the rest of the authentication is
 * skipped.
 */
class IccPublicKeyRecoveryStep : ProcessingStep<Any?> {
    override fun process(context: SdkContext<Any?>) {
        val state = context.state() as OfflineDataAuthenticationData
        state.certificateBytes = state.recoveredData
        val verifier = state.iccConfig.value
        val recovered = verifier.isPresent() && run {
            verifier.prepare()
            verifier.isStoreValid() && verifier.matches(verifier.hashInput()) && run {
                verifier.combineWithSalt()
                verifier.validateKey() && verifier.isNotExpired() && verifier.isComplete()
            }
        }
        if (recovered) {
            state.dataBytes = verifier.resultBytes()
            context.proceed()
        } else {
            context.processingData().verificationResults.setCdaFailed()
            context.finish()
        }
    }
}

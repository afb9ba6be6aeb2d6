/*
 * Runs a chain of checks over the signed-data verifier held in the offline data authentication
 * state. Each check's failure branch marks CDA as failed in the transaction's verification results
 * and fails the SDK context. The checks cover recovered length against the modulus, the tag
 * pattern, the section length range, the remainder marker and two hash comparisons. If every check
 * passes, the final stage stores the recovered IV and section, then completes the context.
 */
package com.app.dataauth

import androidx.room.util.a_2
import com.sdk.chain.Callback2 as Chain
import com.sdk.chain.PipelineBuilder as ChainBuilder
import com.sdk.chain.Stage as Step
import com.s.resolver.ProcessingStep
import com.s.resolver.SdkContext
import com.lorrerex.oda.OfflineDataAuthenticationData
import com.sdk.flow.ConditionalStep as CheckStep
import java.util.Arrays

class DynamicDataAuthStep : ProcessingStep<Any?> {

    override fun process(sdk: SdkContext<Any?>) {
        // The cast throws ClassCastException if the state is any other type.
        val verifier = (sdk.state() as OfflineDataAuthenticationData).billingData.value
        val fail: (SignedDataVerifier) -> Unit = {
            sdk.transaction().verificationResults.setCdaFailed()
            sdk.fail()
        }
        ChainBuilder<SignedDataVerifier>()
            .then(
                CheckStep(
                    {
                        // A missing certificate becomes an empty array and is rejected here. A
                        // 128-byte modulus requires exactly 128 certificate bytes.
                        it.recovered.isNotEmpty() && it.recovered.size == it.modulus.size
                    }, {}) { fail(it) }
            )
            .then(ForwardStep())
            .then(CheckStep({ it.tagMatcher.matches(it.getRecoveredData()) }, {}, fail))
            .then(CheckStep({
                // The schedule's own section length must fall inside its valid range.
                it.getRecoveredData().keySchedule.let { schedule ->
                    schedule.validRange.contains(schedule.sectionLength)
                }
            }, {}, { fail(it) }))
            .then(CheckStep({ Arrays.equals(it.keySchedule().marker, it.remainder) }, {}, { fail(it) }))
            .then(CheckStep({ Arrays.equals(it.tlvDataLazy.value, it.getRecoveredData().tag) }, {}, { fail(it) }))
            .then(CheckStep({ Arrays.equals(it.signedLazy.value, it.getRecoveredData().keySchedule.tag) }, {}, { fail(it) }))
            .thenRun {
                // Both results are written before complete() is called.
                sdk.transaction().cryptogram = it.getRecoveredData().keySchedule.iv
                (sdk.state() as OfflineDataAuthenticationData).dynamicNumber = it.keySchedule().section
                sdk.complete()
            }
            .build().start(verifier)
    }

    class ForwardStep : Step {
        /**
         * A non-verifier input throws ClassCastException instead of passing on.
         */
        override fun handle(chain: Chain, o: Any?) {
            chain.pass(o as SignedDataVerifier)
        }
    }

    /**
     * These counters are static mutable state shared by every caller in the process.
     */
    companion object {
        @JvmField
        var callCount = 0

        @JvmField
        var cachedSeed = 0

        // Refreshes the cached value only once every 6406448 calls.
        @JvmStatic
        fun nextSeed() = if (6406448.let { callCount % it.also { (callCount++) } } != 0) {
            // Because the old count is read before the increment, call zero refreshes, and the
            // next refresh comes when the count reads 6406448.
            cachedSeed
        } else {
            cachedSeed = a_2.a()
            cachedSeed
        }
    }
}

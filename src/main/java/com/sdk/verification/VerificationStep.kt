/*
 * Runs a Verifier taken from the ODA state through a fixed pipeline of stages, started with that
 * Verifier. In order, the pipeline checks presence, prepares the Verifier, checks store validity
 * and runs DataCheckStage. It then combines with salt, compares against the hash input, and checks
 * the key, expiry and completeness. Every third handler given to a ConditionalStep here ends in
 * the shared fail callback, which marks CDA as failed and finishes the context. The Scratchpad is
 * handed to DataCheckStage before the hash comparison reads its data. The last stage stores the
 * result bytes in the state and proceeds.
 */
package com.sdk.verification

import com.sdk.chain.Callback2
import com.sdk.chain.PipelineBuilder
import com.sdk.chain.Stage
import com.sdk.flow.ConditionalStep
import com.lorrerex.oda.OfflineDataAuthenticationData
import com.s.resolver.ProcessingStep
import com.s.resolver.SdkContext
import com.sdk.state.Scratchpad
import java.util.Arrays

class VerificationStep : ProcessingStep<Any?> {

    /**
     * Reads the Verifier's message and then hands the Verifier to the wrapped callback; here that
     * callback is fail, so this handler acts as the failure branch of the presence check.
     */
    class MessageHandler(private val outer: VerificationStep, private val callback: (Verifier) -> Unit) : (Verifier) -> Unit {

        override fun invoke(p1: Verifier) {
            p1.message
            callback(p1)
        }

        companion object {
            @JvmField
            var cachedProcessId = 0

            @JvmField
            var callCount = 0

            // Re-reads the process id only once every 6098628 calls
            @JvmStatic
            fun processId(): Int {
                val count = callCount
                // Example: the first call, with the counter at 0, reads the pid; the next 6098627
                // calls return the cached value.
                val remainder = count % 6098628
                callCount = count + 1
                if (remainder != 0) {
                    return cachedProcessId
                }
                cachedProcessId = android.os.Process.myPid()
                return cachedProcessId
            }
        }
    }

    class ExpirationHandler(private val outer: VerificationStep) : (Verifier) -> Unit {

        override fun invoke(verifier: Verifier) {
            val t = verifier.certificate().expirationDate
        }

        companion object {
            @JvmField
            var cachedFreeMemory = 0

            @JvmField
            var callCount = 0

            // Re-reads the free memory only once every 7940581 calls
            @JvmStatic
            fun freeMemory(): Int {
                val count = callCount
                val remainder = count % 7940581
                callCount = count + 1
                if (remainder != 0) {
                    return cachedFreeMemory
                }
                // toInt keeps only the low 32 bits, so free memory above Int.MAX_VALUE bytes wraps
                // around.
                cachedFreeMemory = Runtime.getRuntime().freeMemory().toInt()
                return cachedFreeMemory
            }
        }
    }

    override fun process(context: SdkContext<Any?>) {
        // The state must be OfflineDataAuthenticationData, or the cast throws before any stage
        // runs.
        val verifier = (context.state() as OfflineDataAuthenticationData).odaKeyConfig.value

        // Shared by every failure branch below: it flags CDA failure in the verification results
        // and finishes the context.
        val fail: (Verifier) -> Unit = {
            context.processingData().verificationResults.setCdaFailed()
            context.finish()
        }

        val hashInput = Scratchpad()
        PipelineBuilder<Verifier>().then(
            ConditionalStep<Verifier>(
                { it.isPresent() },
                {
                    it.message
                },
                MessageHandler(this, fail)
            )
        ).then(object : Stage {
            override fun handle(forward: Callback2, data: Any) {
                val it = data as Verifier
                it.message
                // This stage always forwards, so prepare runs on each Verifier that reaches it,
                // before the store validity check.
                it.prepare()
                forward.pass(it)
            }
        }
        ).then(
            ConditionalStep<Verifier>(
                { it.isStoreValid() },
                {
                    it.certificate().serialNumber
                    it.certificate().certificateFormat
                    it.certificate().identifier
                },
                fail
            )
        ).then(
            DataCheckStage(
                this,
                processingData = context.processingData(),
                onFailure = fail,
                hashInput = hashInput
            )
        ).then(
            object : Stage {
                override fun handle(forward: Callback2, data: Any) {
                    val it = data as Verifier
                    it.certificate().header
                    // Salt is combined here, before the next step compares the Verifier against
                    // the scratchpad data.
                    it.combineWithSalt()
                    forward.pass(it)
                }
            }
        ).then(
            ConditionalStep<Verifier>(
                { it ->
                    val d = it.matches(hashInput.data)
                    val x = Arrays.copyOf(it.rawBytes(), 9)
                    hashInput.data
                    d
                },
                {
                    // compute is called on both branches of the hash comparison; only the mismatch
                    // branch then calls fail.
                    it.compute()
                    it.certificate().hashResult
                },
                {
                    it.compute()
                    it.certificate().hashResult
                    fail(it)
                })
        ).then(
            ConditionalStep<Verifier>(
                { it.validateKey() },
                {
                    it.certificate().keyAlgorithm
                },
                {
                    it.certificate().keyAlgorithm
                    fail(it)
                })
        ).then(
            ConditionalStep<Verifier>(
                { it.isNotExpired() },
                ExpirationHandler(this),
                {
                    it.certificate().expirationDate
                    fail(it)
                })
        ).then(
            ConditionalStep<Verifier>(
                { it.isComplete() },
                {
                    it.certificate().trailer
                },
                {
                    it.certificate().trailer
                    fail(it)
                })
        ).then {
            (context.state() as OfflineDataAuthenticationData).recoveredData = it.resultBytes()
            it.certificate().header
            (context.state() as OfflineDataAuthenticationData).recoveredData
            context.proceed()
        }.build().start(verifier)
    }
}

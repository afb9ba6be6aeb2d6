/*
 * Runs a chain of pre-processing checks under a resolver that defaults to
 * PreProcessingDataResolver. When the chain completes, it stores the chain's final input as the
 * session's pre-processing data and proceeds.
 */
package com.s.preprocessing

import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData
import com.s.engine.ChainBuilder
import com.s.resolver.ProcessingStep
import com.s.resolver.Resolver
import com.s.resolver.SdkContext
import com.s.preprocessing.ContactlessLimitStep
import com.s.preprocessing.QualifierCopyStep
import com.s.preprocessing.StatusCheck
import com.sdk.preprocessing.PreProcessingDataResolver

class PreProcessingStep private constructor(private val resolver: Resolver<PreProcessingData>) :
    ProcessingStep<Any?> {

    constructor() : this(PreProcessingDataResolver())

    override fun execute(sdk: SdkContext<Any?>) {
        // Steps are added in this order. The completion handler casts the chain input to
        // PreProcessingData, so an input of any other type fails with ClassCastException before
        // the session is updated.
        val execute = ChainBuilder<SdkContext<*>>()
            .add(IndicatorInitStep())
            .add(QualifierCopyStep())
            .add(StatusCheck())
            .add(ZeroAmountCheck())
            .add(ContactlessLimitStep())
            .add(FloorLimitStep())
            .add(CvmLimitStep())
            .add(QualifierUpdateStep())
            .add(CombinationCheckStep())
            .onComplete {
                sdk.session().preProcessingData = it.input() as PreProcessingData
                it.proceed()
            }
            .build()

        sdk.runWith(resolver, execute)
    }

}

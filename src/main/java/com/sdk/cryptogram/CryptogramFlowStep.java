/*
 * Guards against missing card data, then runs the three checks over the card tags that
 * TagDataResolver picks out. OdaDecisionStep starts this step inside a Holder-backed sub-flow.
 */
package com.sdk.cryptogram;

import com.s.pipeline.StepErrors;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.sdk.afl.AflLengthCheckStep;
import com.sdk.common.CryptogramInformationDataCheck;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.s.pipeline.StepChain;
import com.sdk.flow.FlowCallback;
import com.sdk.tags.TagDataResolver;

import org.jetbrains.annotations.NotNull;

/**
 * Runs the AFL length check, then the cryptogram presence check, then the cryptogram information
 * data check, over the card tags.
 */
public final class CryptogramFlowStep implements ProcessingStep {

    @Override
    public final void execute(FlowCallback callback, Object data) {
        // Casts the raw data to SdkContext and hands off to the interface's default
        // implementation; any other argument type throws ClassCastException.
        ProcessingStep.DefaultImpls.executeStep(this, callback, (SdkContext) data);
    }

    @Override
    public final void process(@NotNull SdkContext context) {
        // With no card data, the step fails at once and the chain is never built.
        if (context.getProcessingData().cardData == null) {
            StepErrors.Companion.fail(context, 0, null, false, 7);
        } else {
            // The order matters: CryptogramPresentStep stops the flow when a cryptogram is found,
            // so the CID check runs only when it is absent.
            StepChain steps = new StepChain()
                .add(new AflLengthCheckStep())
                .add(new CryptogramPresentStep())
                .add(new CryptogramInformationDataCheck());

            // TagDataResolver supplies a TlvData holding only the listed card tags, and each step
            // reads from it.
            context.runFlow(new TagDataResolver(), steps);
        }
    }
}

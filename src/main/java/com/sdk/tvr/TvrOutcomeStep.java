/*
 * Runs when the TVR tag check rejects its tag: it marks the ICC data as missing and then fails the
 * flow.
 */
package com.sdk.tvr;

import com.s.pipeline.StepErrors;
import com.s.resolver.Variant;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.sdk.flow.FlowCallback;
import com.sdk.tlvdata.TlvData;

import org.jetbrains.annotations.NotNull;

public final class TvrOutcomeStep implements ProcessingStep {

    @Override
    public final void execute(FlowCallback callback, Object data) {
        ProcessingStep.DefaultImpls.executeStep(this, callback, (SdkContext) data);
    }

    @Override
    public final void process(@NotNull SdkContext context) {
        ((TlvData) context.getData()).processingInfo.setIccDataMissing();
        // It uses the same failure arguments as CryptogramPresentStep's acceptance.
        StepErrors.Companion.fail(context,
            Variant.SECOND,
            null,
            false,
            6);
    }
}

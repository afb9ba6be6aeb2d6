/*
 * A template for a pipeline step that checks a single TLV. process reads it through readTlv and
 * tests it with getValidator. On success it registers onCompleted with whenFlowDone and then calls
 * onTlvAccepted, which proceeds by default. On failure it calls onTlvRejected. Subclasses supply
 * the TLV, its name and the validator. They may override the three callbacks to change how the
 * flow continues.
 */
package com.s.kernel;

import com.s.pipeline.StepErrors;
import com.s.resolver.Variant;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.pipeline.Pipeline;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.s.model.Validator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class TlvCheckStep<InputData> implements ProcessingStep {
    @NotNull
    public abstract Tlv readTlv(@NotNull SdkContext<InputData> sdkContext);

    @NotNull
    public abstract String getTlvName();

    @NotNull
    public abstract Validator<Tlv> getValidator();

    /**
     * By default a rejected TLV fails the context with Variant.SECOND; subclasses may
     * override this.
     */
    public void onTlvRejected(@Nullable Tlv tlv, @NotNull SdkContext<InputData> sdkContext) {
        StepErrors.Companion.fail(sdkContext, Variant.SECOND, null, false, 6);
    }

    /**
     * The default only proceeds, so an override decides whether and how the flow moves on.
     */
    public void onTlvAccepted(@NotNull Tlv tlv, @NotNull SdkContext<InputData> sdkContext) {
        sdkContext.proceed();
    }

    /** Runs when the flow of the accepted TLV's step is done, unless the application ended. */
    public void onCompleted(@Nullable Tlv tlv, @NotNull SdkContext<InputData> sdkContext) {
    }

    @Override
    public final void process(@NotNull SdkContext sdkContext) {
        // getValidator is called again on every run, so in RangedTlvCheckStep each run builds a
        // fresh CombinedValidator.
        Tlv tlv = readTlv(sdkContext);
        if (getValidator().isValid(tlv)) {
            // The hook is registered before onTlvAccepted, whose default calls proceed, so the
            // completion callback is in place before the flow moves on.
            sdkContext.whenFlowDone(() -> onCompleted(tlv, sdkContext));
            onTlvAccepted(tlv, sdkContext);
        } else {
            onTlvRejected(tlv, sdkContext);
        }
    }

    @Override
    public final void execute(Pipeline pipeline, Object input) {
        // Only casts the raw input to SdkContext and delegates to the interface default. Any other
        // input type fails here with ClassCastException.
        ProcessingStep.DefaultImpls.execute(this, pipeline, (SdkContext) input);
    }
}

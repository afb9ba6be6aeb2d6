/*
 * Decides whether a transaction with no usable cardholder verification may fall back to no CVM,
 * using the resolved mobile-only CDCVM data. When the fallback is allowed, it sets the same
 * confirmation-code outcome as the confirmation rule and completes. Otherwise it sets a
 * verification-result bit and fails the step.
 */
package com.payment.cdcvm;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.core.model.ByteInfo;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.s.pipeline.StepErrors;
import com.s.resolver.Variant;
import com.s.mobileonly.CdCvmMobileOnlyData;
import com.payment.callback.Callback2;

import org.jetbrains.annotations.NotNull;

public final class CdcvmFallbackRule implements ProcessingStep {
    @Override
    public final void handle(Callback2 callback, Object o) {
        ProcessingStep.Defaults.dispatch(this, callback, (SdkContext) o);
    }

    @Override
    public final void process(@NotNull SdkContext sdkContext) {
        CdCvmMobileOnlyData obj = (CdCvmMobileOnlyData) sdkContext.getResolvedData();
        boolean cvmFallbackToNoCvmAllowed = obj.cvmFallbackToNoCvmAllowed;
        // Fallback is accepted only when all three hold: fallback allowed, no CVM required, and
        // CVM not required. For example, allowed=true, noCvmRequired=true and cvmRequired=true
        // still fails.
        if (!cvmFallbackToNoCvmAllowed || !obj.noCvmRequired || obj.cvmRequired) {
            // The bit is set before fail is called, so the failure path sees it already recorded
            // in the verification results.
            sdkContext.getProcessingData().getVerificationResults().tertiary.set(ByteInfo.BitPosition.EIGHTH, true);
            StepErrors.Companion.fail(sdkContext, Variant.SECOND, null, false, 6);
            return;
        }
        // The success outcome is the same as CdcvmConfirmationRule's, with
        // CONFIRMATION_CODE_VERIFIED as the only given parameter.
        sdkContext.getProcessingData().outcomeParameters = new OutcomeParameters(null, null, CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED, null, null, null, null, null, null, null, 0L, null, 4091, null);
        sdkContext.complete();
    }
}

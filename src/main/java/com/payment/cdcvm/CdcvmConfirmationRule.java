/*
 * Marks the transaction as verified by confirmation code when the resolved mobile-only CDCVM data
 * reports a CCV that was performed and did not fail. In every other case it leaves the outcome
 * untouched and passes control to the next step. The result is written into the shared processing
 * data before the context is completed.
 */
package com.payment.cdcvm;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.s.mobileonly.CdCvmMobileOnlyData;
import com.payment.callback.Callback2;

import org.jetbrains.annotations.NotNull;

public final class CdcvmConfirmationRule implements ProcessingStep {
    @Override
    public final void handle(Callback2 callback, Object o) {
        ProcessingStep.Defaults.dispatch(this, callback, (SdkContext) o);
    }

    @Override
    public final void process(@NotNull SdkContext sdkContext) {
        // The resolver bound to this step must supply a CdCvmMobileOnlyData, or this cast throws
        // ClassCastException.
        CdCvmMobileOnlyData obj = (CdCvmMobileOnlyData) sdkContext.getResolvedData();
        boolean ccvPerformed = obj.ccvPerformed;
        // Both flags are needed: performed=true with failed=true still proceeds, so only
        // performed=true and failed=false ends the chain here.
        if (!ccvPerformed || obj.ccvPerformedAndFailed) {
            sdkContext.proceed();
            return;
        }
        // Only the CVM is given; the mask 4091 leaves every other parameter at its default
        sdkContext.getProcessingData().outcomeParameters = new OutcomeParameters(null, null, CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED, null, null, null, null, null, null, null, 0L, null, 4091, null);
        sdkContext.complete();
    }
}

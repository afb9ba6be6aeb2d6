/*
 * Sets the service-not-allowed result from the first byte of usage control, choosing the bits by
 * whether the transaction is domestic, and always proceeds to the next step.
 */
package com.sdk.usagechecks;

import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.sdk.functions.Callback2;
import com.core.flags.StatusFlags;

import org.jetbrains.annotations.NotNull;

public final class ServiceUsageCheck implements ProcessingStep {

    @Override
    public final void run(Callback2 callback, Object input) {
        ProcessingStep.DefaultImpls.run(this, callback, (SdkContext) input);
    }

    @Override
    public final void process(@NotNull SdkContext context) {
        boolean flag;
        UsageCheckData data = (UsageCheckData) context.getState();
        StatusFlags results = context.getProcessingData().getVerificationResults();
        // A domestic transaction needs the sixth or fourth bit and an international one the fifth
        // or third; with both clear the flag is true. Example: domestic, sixth clear and fourth
        // set gives false.
        if (data.domestic) {
            if (!data.usageControl.sixthFlag && !data.usageControl.fourthFlag) {
                flag = true;
            } else {
                flag = false;
            }
            results.setServiceNotAllowed(flag);
        } else {
            if (!data.usageControl.fifthFlag && !data.usageControl.thirdFlag) {
                flag = true;
            } else {
                flag = false;
            }
            results.setServiceNotAllowed(flag);
        }
        context.proceed();
    }
}

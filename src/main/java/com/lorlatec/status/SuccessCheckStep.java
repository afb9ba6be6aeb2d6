/*
 * Finishes the flow when the command result is successful and otherwise proceeds, which in
 * StatusFlowStep's chain hands the result to ErrorCheckStep.
 */
package com.lorlatec.status;

import com.payment.command.CommandResult;
import com.lorlatec.callback.Callback;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import org.jetbrains.annotations.NotNull;

public final class SuccessCheckStep implements ProcessingStep {
    @Override
    public void execute(@NotNull SdkContext context) {
        // The input must be a CommandResult, otherwise the cast throws ClassCastException.
        if (((CommandResult) context.input()).isSuccessful()) {
            context.finish();
        } else {
            context.proceed();
        }
    }

    @Override
    public void run(Callback callback, Object obj) {
        ProcessingStep.Defaults.run(this, callback, (SdkContext) obj);
    }


}

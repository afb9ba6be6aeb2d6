/*
 * Decides the outcome of a command result that did not succeed; it follows SuccessCheckStep in
 * StatusFlowStep's chain.
 */
package com.lorlatec.status;

import com.s.pipeline.StepErrors;
import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError;
import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType;
import com.payment.command.CommandResult;
import com.lorlatec.callback.Callback;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import org.jetbrains.annotations.NotNull;

public final class ErrorCheckStep implements ProcessingStep {
    @Override
    public void execute(@NotNull SdkContext context) {
        CommandResult r = (CommandResult) context.input();
        GetProcessingOptionsError e = r.error;
        if (e != null) {
            // Either command-not-allowed error, with or without a display, asks to try again with
            // the CD_CVM outcome; any other error fails the context.
            if (e.isErrorCommandNotAllowedDisplayNotPresent()
                    || e.isErrorCommandNotAllowedDisplayPresent()) {
                e.getStatusWord();
                context.tryAgain(TryAgainOutcomeType.CD_CVM);
            } else {
                e.getStatusWord();
                context.fail();
            }
        } else {
            // A result with no error object fails through StepErrors with code 7.
            StepErrors.Companion.fail(context, 0, null, false, 7);
        }
    }

    @Override
    public void run(Callback callback, Object obj) {
        ProcessingStep.Defaults.run(this, callback, (SdkContext) obj);
    }
}

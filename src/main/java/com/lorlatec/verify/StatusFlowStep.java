/*
 * Wraps the response taken from the ResponseData input in a Holder and runs a sub-chain on it:
 * SuccessCheckStep first, then ErrorCheckStep for results that were not successful. ResponseStep
 * runs this before any tag extraction.
 */
package com.lorlatec.verify;

import com.lorlatec.callback.Callback;
import com.s.resolver.Holder;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.s.pipeline.StepChain;
import com.lorlatec.factory.ResponseData;
import com.lorlatec.status.ErrorCheckStep;
import com.lorlatec.status.SuccessCheckStep;

import org.jetbrains.annotations.NotNull;

public final class StatusFlowStep implements ProcessingStep {
    @Override
    public void execute(@NotNull SdkContext context) {
        context.runFlow(new Holder(((ResponseData) context.input()).response),
                new StepChain()
                        .then(new SuccessCheckStep())
                        .then(new ErrorCheckStep()));
    }

    @Override
    public void run(Callback callback, Object obj) {
        ProcessingStep.Defaults.run(this, callback, (SdkContext) obj);
    }
}

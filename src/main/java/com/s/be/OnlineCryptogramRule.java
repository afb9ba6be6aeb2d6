/*
 * Copies the resolved processing state's flag into the terminal transaction qualifiers as the
 * online-cryptogram requirement, then always lets the chain continue.
 */
package com.s.be;

import com.payment.state.ProcessingState;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.payment.callback.Callback2;

import org.jetbrains.annotations.NotNull;

public final class OnlineCryptogramRule implements ProcessingStep {
    @Override
    public final void handle(Callback2 callback, Object o) {
        ProcessingStep.Defaults.dispatch(this, callback, (SdkContext) o);
    }

    @Override
    public final void process(@NotNull SdkContext sdkContext) {
        ProcessingState state = (ProcessingState) sdkContext.getResolvedData();
        boolean onlineCryptogramRequired = state.getFlag();
        // The qualifiers are written only when the flag is true. A false flag leaves any earlier
        // true value in place rather than clearing it.
        if (onlineCryptogramRequired) {
            sdkContext.getProcessingData().terminalTransactionQualifiers().setOnlineCryptogramRequired(onlineCryptogramRequired);
            sdkContext.getProcessingData().terminalTransactionQualifiers();
        }
        sdkContext.proceed();
    }
}

/*
 * Lets the chain continue only when the resolved processing state has a second TLV, and aborts
 * when it is null.
 */
package com.s.be;

import com.payment.state.ProcessingState;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.payment.callback.Callback2;

import org.jetbrains.annotations.NotNull;

public final class ExtraTlvAbsentRule implements ProcessingStep {
    @Override
    public final void handle(Callback2 callback, Object o) {
        ProcessingStep.Defaults.dispatch(this, callback, (SdkContext) o);
    }

    @Override
    public final void process(@NotNull SdkContext sdkContext) {
        // Only presence is checked. Unlike CardTlvAbsentRule, the TLV's content is not inspected,
        // so a TLV with null content still proceeds.
        if (((ProcessingState) sdkContext.getResolvedData()).getSecondTlv() != null) {
            sdkContext.proceed();
        }
        else {
            sdkContext.abort();
        }
    }
}

/*
 * Lets the chain continue only when the resolved processing state's first TLV exists and has
 * non-null content. Otherwise it aborts.
 */
package com.s.be;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.payment.state.ProcessingState;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.payment.callback.Callback2;

import org.jetbrains.annotations.NotNull;

public final class CardTlvAbsentRule implements ProcessingStep {
    @Override
    public final void handle(Callback2 callback, Object o) {
        ProcessingStep.Defaults.dispatch(this, callback, (SdkContext) o);
    }

    @Override
    public final void process(@NotNull SdkContext sdkContext) {
        Tlv cardTlv = ((ProcessingState) sdkContext.getResolvedData()).getFirstTlv();
        // Both a missing TLV and a TLV with null content lead to abort. An empty but non-null
        // content array still proceeds.
        byte[] content = cardTlv != null ? cardTlv.getContent() : null;
        if (content != null) {
            sdkContext.proceed();
        } else {
            sdkContext.abort();
        }
    }
}

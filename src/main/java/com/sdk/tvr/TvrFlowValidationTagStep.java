/*
 * Checks one configured tag against an optional range. An accepted tag completes the flow, and a
 * rejection proceeds to the next step. TvrValidationFlowStep places TvrOutcomeStep right after
 * this step.
 */
package com.sdk.tvr;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.kernel.RangedTlvCheckStep;
import com.s.resolver.SdkContext;
import com.sdk.tlvdata.TlvData;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TvrFlowValidationTagStep extends RangedTlvCheckStep<TlvData> {

    /**
     * The tag under check; OdaDecisionStep passes the Application Cryptogram tag.
     */
    private final com.talrolio.mpos.sdk.core.emv.tlv.EmvTag tag;

    @Override
    public final void onTlvAccepted(@NotNull Tlv tlv, @NotNull SdkContext<TlvData> context) {
        // Calls complete instead of proceed, which is what sets acceptance apart from rejection.
        context.complete();
    }

    @Override
    public final void onTlvRejected(@Nullable Tlv tlv, @NotNull SdkContext<TlvData> context) {
        // A missing or rejected tag passes control on to the outcome step.
        context.proceed();
    }

    @Override
    @NotNull
    public final Tlv readTlv(@NotNull SdkContext<TlvData> context) {
        return context.getData().getTlv(tag.getTag());
    }

    @Override
    @NotNull
    public final String getTlvName() {
        return "TVRFlowValidationTagStep";
    }

    public TvrFlowValidationTagStep(@NotNull com.talrolio.mpos.sdk.core.emv.tlv.EmvTag tag, @Nullable IntRange range) {
        // The range may be null; no validator is passed.
        super(range, null, 2);
        this.tag = tag;
    }
}

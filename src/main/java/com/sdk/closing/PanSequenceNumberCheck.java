package com.sdk.closing;

import com.s.kernel.RangedTlvCheckStep;
import com.s.resolver.SdkContext;
import com.sdk.tlvdata.TlvData;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The PAN Sequence Number (5F34) is optional, but when the card sends one it is a single byte; a
 * malformed one ends the application.
 */
public final class PanSequenceNumberCheck extends RangedTlvCheckStep<TlvData> {
    public PanSequenceNumberCheck() {
        super(new IntRange(1, 1), null, 2);
    }

    @NotNull
    @Override
    public final Tlv readTlv(@NotNull SdkContext<TlvData> context) {
        return context.getData().getTlv(EmvTag.APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN_SEQUENCE_NUMBER.getTag());
    }

    @NotNull
    @Override
    public final String getTlvName() {
        return "PanSequenceNumberCheck";
    }

    @Override
    public final void onTlvRejected(@Nullable Tlv tlv, @NotNull SdkContext<TlvData> context) {
        if (tlv == null || tlv.getContent() == null) {
            context.proceed();
        } else {
            super.onTlvRejected(tlv, context);
        }
    }
}

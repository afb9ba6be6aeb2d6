package com.sdk.common;

import com.s.kernel.RangedTlvCheckStep;
import com.s.resolver.SdkContext;
import com.sdk.tlvdata.TlvData;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The card's Track 2 Equivalent Data (57) is mandatory, of at most 19 bytes; without it the TVR
 * records "ICC data missing" and the application ends.
 */
public final class Track2EquivalentDataCheck extends RangedTlvCheckStep<TlvData> {
    public Track2EquivalentDataCheck() {
        super(new IntRange(1, 19), null, 2);
    }

    @NotNull
    @Override
    public final Tlv readTlv(@NotNull SdkContext<TlvData> context) {
        return context.getData().getTlv(EmvTag.TRACK_2_EQUIVALENT_DATA.getTag());
    }

    @NotNull
    @Override
    public final String getTlvName() {
        return "Track2EquivalentDataCheck";
    }

    @Override
    public final void onTlvRejected(@Nullable Tlv tlv, @NotNull SdkContext<TlvData> context) {
        context.getData().processingInfo.setIccDataMissing();
        super.onTlvRejected(tlv, context);
    }
}

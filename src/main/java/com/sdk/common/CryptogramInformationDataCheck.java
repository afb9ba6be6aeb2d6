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
 * The card must say what it decided: Cryptogram Information Data (9F27) of one byte. Without it the
 * TVR records "ICC data missing" and the application ends.
 */
public final class CryptogramInformationDataCheck extends RangedTlvCheckStep<TlvData> {
    public CryptogramInformationDataCheck() {
        super(new IntRange(1, 1), null, 2);
    }

    @NotNull
    @Override
    public final Tlv readTlv(@NotNull SdkContext<TlvData> context) {
        return context.getData().getTlv(EmvTag.CRYPTOGRAM_INFORMATION_DATA.getTag());
    }

    @NotNull
    @Override
    public final String getTlvName() {
        return "CryptogramInformationDataCheck";
    }

    @Override
    public final void onTlvRejected(@Nullable Tlv tlv, @NotNull SdkContext<TlvData> context) {
        context.getData().processingInfo.setIccDataMissing();
        super.onTlvRejected(tlv, context);
    }
}

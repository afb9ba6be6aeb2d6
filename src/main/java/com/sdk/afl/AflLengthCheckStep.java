/*
 * Checks the card's Application File Locator through the shared ranged TLV check. It passes a
 * BlockLengthValidator and no range to the base class. A rejection marks the ICC data as missing
 * before the base class's own rejection handling runs.
 */
package com.sdk.afl;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.kernel.RangedTlvCheckStep;
import com.s.resolver.SdkContext;
import com.sdk.tlvdata.TlvData;
import com.s.ae.BlockLengthValidator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AflLengthCheckStep extends RangedTlvCheckStep<TlvData> {

    @Override
    public final void onTlvRejected(@Nullable Tlv tlv, @NotNull SdkContext<TlvData> context) {
        // Set first, so the missing-data mark is already recorded when the inherited handling
        // decides what happens to the flow.
        context.getData().processingInfo.setIccDataMissing();
        super.onTlvRejected(tlv, context);
    }

    @Override
    @NotNull
    public final Tlv readTlv(@NotNull SdkContext<TlvData> context) {
        // Reads from the filtered tag set built by TagDataResolver, which includes the AFL tag.
        return context.getData().getTlv(EmvTag.APPLICATION_FILE_LOCATOR_AFL.getTag());
    }

    @Override
    @NotNull
    public final String getTlvName() {
        return "ApplicationFileLocatorLengthCheck";
    }

    public AflLengthCheckStep() {
        // The range is null, so checking rests on the BlockLengthValidator.
        super(null, new BlockLengthValidator(), 1);
    }
}

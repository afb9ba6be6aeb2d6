package com.lorlatec.extract;

import com.lorlatec.factory.ResponseData;
import com.s.resolver.SdkContext;
import com.s.tlvstep.TlvValidationStep;
import com.s.x.BaseTlvParser;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Checks that the card's response holds {@code tag} with content (of a length within the range,
 * when one is given); otherwise the application ends (see {@link com.s.kernel.TlvCheckStep}).
 */
public final class ExtractTagStep extends TlvValidationStep<ResponseData> {
    @NotNull
    private final EmvTag tag;

    public ExtractTagStep(@NotNull EmvTag tag, @Nullable IntRange lengthRange) {
        super(lengthRange);
        this.tag = tag;
    }

    public ExtractTagStep(@NotNull EmvTag tag) {
        this(tag, null);
    }

    @NotNull
    @Override
    public Tlv findTlv(@NotNull SdkContext<ResponseData> context) {
        return BaseTlvParser.findTlv(context.getData().tlvs, tag.getTag());
    }

    @NotNull
    @Override
    public String stepName() {
        return "ExtractTagStep[" + tag.getTag() + "]";
    }
}

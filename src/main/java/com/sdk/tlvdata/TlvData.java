package com.sdk.tlvdata;

import com.core.flags.StatusFlags;
import com.s.x.BaseTlvParser;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The card data objects a checking flow looks at, and the transaction's TVR
 * ({@link #processingInfo}) that the checks record their findings in.
 */
public final class TlvData {
    @NotNull
    public final StatusFlags processingInfo;
    @NotNull
    private final List<Tlv> tlvs;

    public TlvData(@NotNull ProcessingData processingData, @NotNull List<Tlv> tlvs) {
        this.processingInfo = processingData.getVerificationResults();
        this.tlvs = tlvs;
    }

    /** The data object with this tag, or one with the tag and no value when the card sent none. */
    @NotNull
    public final Tlv getTlv(@NotNull String tag) {
        return BaseTlvParser.findTlv(tlvs, tag);
    }
}

package com.sdk.tlv;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/** The data objects of one card response, in the order the card sent them. */
public final class TlvList {
    @Nullable
    public final List<Tlv> tlvs;

    public TlvList(@Nullable List<Tlv> tlvs) {
        this.tlvs = tlvs;
    }

    @Override
    public String toString() {
        return "TlvList(tlvs=" + tlvs + ")";
    }
}

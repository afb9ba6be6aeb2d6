package com.sdk.card;

import com.sdk.tlv.TlvList;

import org.jetbrains.annotations.Nullable;

/** What the card answered to GET PROCESSING OPTIONS: the data objects of its response. */
public final class CardData {
    @Nullable
    private final TlvList tlvList;

    public CardData(@Nullable TlvList tlvList) {
        this.tlvList = tlvList;
    }

    @Nullable
    public final TlvList getTlvList() {
        return tlvList;
    }
}

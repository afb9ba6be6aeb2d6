package com.lorlatec.factory;

import com.payment.command.CommandResult;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/** The card's answer to GET PROCESSING OPTIONS and the data objects of its response template. */
public final class ResponseData {
    @NotNull
    public final CommandResult response;
    @NotNull
    public final List<Tlv> tlvs;

    public ResponseData(@NotNull CommandResult response, @NotNull List<Tlv> tlvs) {
        this.response = response;
        this.tlvs = tlvs;
    }
}

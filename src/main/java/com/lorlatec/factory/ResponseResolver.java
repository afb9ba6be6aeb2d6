package com.lorlatec.factory;

import com.payment.command.CommandResult;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;
import com.sdk.gpo.GetProcessingOptionsResponseHandler;
import com.sdk.tlv.TlvList;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/** Parses the card's answer: the data objects of its response template (format 2, tag 77). */
public final class ResponseResolver implements Resolver<ResponseData> {
    @NotNull
    private final CommandResult response;

    public ResponseResolver(@NotNull CommandResult response) {
        this.response = response;
    }

    @Override
    public ResponseData resolve(@NotNull SdkContext<?> context) {
        List<Tlv> tlvs = Collections.emptyList();
        // An error answer carries no template; its status words alone are checked.
        if (response.isSuccessful()) {
            List<Tlv> parsed = ((TlvList) new GetProcessingOptionsResponseHandler().parse(response.getResponse())).tlvs;
            if (parsed != null) {
                tlvs = parsed;
            }
        }
        return new ResponseData(response, tlvs);
    }
}

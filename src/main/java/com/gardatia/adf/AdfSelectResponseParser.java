/*
 * Turns the response to an application SELECT into a SelectApplicationResponseContent. It finds
 * the value of the FCI template tag and passes it to the injected SelectResponseParser.
 * createError wraps the raw response in a SelectApduError.
 */
package com.gardatia.adf;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.sdk.apdu.ProprietaryTemplateDataSelect;
import com.sdk.apdu.FciTemplate;
import com.sdk.handler.ResponseHandler;
import com.s.x.SelectResponseParser;
import com.s.z.SelectApplicationResponseContent;

import org.jetbrains.annotations.NotNull;

public final class AdfSelectResponseParser implements ResponseHandler {
    private final SelectResponseParser<ProprietaryTemplateDataSelect> parser;

    public AdfSelectResponseParser(@NotNull SelectResponseParser<ProprietaryTemplateDataSelect> parser) {
        this.parser = parser;
    }

    @NotNull
    public SelectApplicationResponseContent parseSelectResponse(@NotNull byte[] response) {
        byte[] fciTemplateBytes = com.s.dt.TlvParser.findValue(response,
                EmvTag.FILE_CONTROL_INFORMATION_FCI_TEMPLATE.getTag());

        // If the response holds no FCI template, the template stays null and a result is still
        // built rather than an error.
        FciTemplate fciTemplate = null;
        if (fciTemplateBytes != null) fciTemplate = parser.parseTemplate(fciTemplateBytes);
        return new SelectApplicationResponseContent(fciTemplate);
    }

    /**
     * parse is the ResponseHandler entry point and returns the same object as parseSelectResponse.
     */
    @Override
    public Object parse(byte[] response) {
        return parseSelectResponse(response);
    }

    @Override
    public ApduError createError(byte[] response) {
        return new SelectApduError(response);
    }
}

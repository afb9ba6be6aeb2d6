/*
 * Handles the response to a PPSE SELECT. It takes the value of the FCI template tag, passes it to
 * the injected SelectResponseParser for PpseWrapper data, and returns a SelectPPSEResponseContent.
 * createError wraps the raw response in a SelectApduError.
 */
package com.gardatia.ppse;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.s.ppse.SelectPPSEResponseContent;
import com.sdk.apdu.FciTemplate;
import com.sdk.apdu.PpseWrapper;
import com.sdk.handler.ResponseHandler;
import com.s.x.SelectResponseParser;

import org.jetbrains.annotations.NotNull;

public final class PpseSelectResponseParser implements ResponseHandler {
    /**
     * The same parser instance serves every parse call made on this handler.
     */
    private final SelectResponseParser<PpseWrapper> parser;

    public PpseSelectResponseParser(@NotNull SelectResponseParser<PpseWrapper> parser) {
        this.parser = parser;
    }

    @Override
    public ApduError createError(byte[] response) {
        return new SelectApduError(response);
    }

    @Override
    public Object parse(byte[] response) {
        // A response without an FCI template gives a SelectPPSEResponseContent with a null template instead
        // of an error.
        byte[] directoryDiscretionaryTemplateBytes = com.s.dt.TlvParser.findValue(response,
                EmvTag.FILE_CONTROL_INFORMATION_FCI_TEMPLATE.getTag());
        FciTemplate directoryDiscretionaryTemplateTlvChildren = null;
        if (directoryDiscretionaryTemplateBytes != null) {
            // Only the template's value bytes are passed on, not the whole response.
            directoryDiscretionaryTemplateTlvChildren = parser.parseTemplate(directoryDiscretionaryTemplateBytes);
        }
        return new SelectPPSEResponseContent(directoryDiscretionaryTemplateTlvChildren);
    }
}

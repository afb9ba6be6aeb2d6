package com.gardatia.ppse;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.gardatia.directory.PpseSelectResult;
import com.gardatia.model.FciTemplate;
import com.sdk.apdu.PpseWrapper;
import com.gardatia.parser.ResponseParser;
import com.s.x.SelectResponseParser;

import org.jetbrains.annotations.NotNull;

public final class PpseSelectResponseParser implements ResponseParser {
    private final SelectResponseParser<PpseWrapper> parser;

    public PpseSelectResponseParser(@NotNull SelectResponseParser<PpseWrapper> parser) {
        this.parser = parser;
    }

    @Override
    public ApduError createError(byte[] response) {
        // Select errors keep the raw response bytes.
        return new SelectApduError(response);
    }

    @Override
    public Object parseResponse(byte[] response) {
        // A response without an FCI template gives a PpseSelectResult with a null template instead
        // of an error.
        byte[] directoryDiscretionaryTemplateBytes = com.s.dt.TlvParser.findValue(response,
                EmvTag.FILE_CONTROL_INFORMATION_FCI_TEMPLATE.Connect());
        FciTemplate directoryDiscretionaryTemplateTlvChildren = null;
        if (directoryDiscretionaryTemplateBytes != null) {
            directoryDiscretionaryTemplateTlvChildren = parser.parseTemplate(directoryDiscretionaryTemplateBytes);
        }
        return new PpseSelectResult(directoryDiscretionaryTemplateTlvChildren);
    }
}

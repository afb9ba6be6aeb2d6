package com.gardatia.ppse;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.gardatia.model.DirectoryEntries;
import com.sdk.apdu.PpseWrapper;
import com.gardatia.parser.ParserDelegate;
import com.gardatia.parser.TlvParser;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PpseFciProprietaryTemplateParser extends TlvParser {

    public PpseFciProprietaryTemplateParser(@NotNull ParserDelegate delegate) {
        super(delegate);
    }

    @Override
    public Object parse(byte[] response) {
        String[] tags = {EmvTag.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.Connect()};
        List<Tlv> list = com.s.dt.TlvParser.filterByTags(response, tags);

        Tlv fciIssuerDiscretionaryDataTlv = TlvParser.findTlv(list,
                EmvTag.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.Connect());
        // The directory is parsed only when issuer discretionary data has content; otherwise the
        // wrapper holds null.
        byte[] ppseIssuerDataBytes = fciIssuerDiscretionaryDataTlv.getContent();
        DirectoryEntries ppseFciTemplate = null;
        // The delegate has to return DirectoryEntries here, or the cast throws.
        if (ppseIssuerDataBytes != null) ppseFciTemplate = (DirectoryEntries) parseChild(ppseIssuerDataBytes);
        return new PpseWrapper(ppseFciTemplate);
    }
}

/*
 * Parses a PPSE proprietary template into a PpseWrapper. It keeps only the issuer discretionary
 * data TLV, sends that TLV's content through the constructor's delegate by parseChild, and wraps
 * the FciIssuerDataPpse that results, such as the one RecordListParser returns.
 */
package com.gardatia.ppse;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.sdk.apdu.FciIssuerDataPpse;
import com.sdk.apdu.PpseWrapper;
import com.sdk.handler.ResponseParser;
import com.s.x.BaseTlvParser;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PpseFciProprietaryTemplateParser extends BaseTlvParser {

    public PpseFciProprietaryTemplateParser(@NotNull ResponseParser delegate) {
        super(delegate);
    }

    @Override
    public Object parse(byte[] response) {
        String[] tags = {EmvTag.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.getTag()};
        List<Tlv> list = com.s.dt.TlvParser.filterByTags(response, tags);

        Tlv fciIssuerDiscretionaryDataTlv = BaseTlvParser.findTlv(list,
                EmvTag.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.getTag());
        // A missing tag gives null content, so the wrapper then holds a null template instead of
        // failing.
        byte[] ppseIssuerDataBytes = fciIssuerDiscretionaryDataTlv.getContent();
        FciIssuerDataPpse ppseFciTemplate = null;
        // The delegate has to return FciIssuerDataPpse here, or the cast throws.
        if (ppseIssuerDataBytes != null) ppseFciTemplate = (FciIssuerDataPpse) parseChild(ppseIssuerDataBytes);
        return new PpseWrapper(ppseFciTemplate);
    }
}

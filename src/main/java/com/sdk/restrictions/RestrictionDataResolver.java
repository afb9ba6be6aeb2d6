/*
 * Builds the input of the restriction checks from the card TLVs in the processing data, the
 * terminal configuration and the transaction type. Missing card data does not fail resolution:
 * each absent TLV becomes an empty or null value in ProcessingRestrictionsData.
 */
package com.sdk.restrictions;

import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.du.HexCodec;
import com.s.processing.ProcessingRestrictionsData;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;

/**
 * Collects usage control, country codes, transaction type and both version numbers into one
 * ProcessingRestrictionsData for the restriction checks.
 */
public final class RestrictionDataResolver implements Resolver<ProcessingRestrictionsData> {

    public static int cachedValue;

    public static int callCount;

    // Refreshes the cached CPU time once every 9785339 calls.
    public static int sampledCpuTime() {
        // callCount grows on every call, and the cached value changes only when callCount is a
        // multiple of 9785339, starting with the first call.
        int k1 = callCount;
        int k = k1 % 9785339;
        callCount = k1 + 1;
        if (k != 0) {
            return cachedValue;
        }
        // getElapsedCpuTime returns milliseconds as a long, which is cut to int here.
        return cachedValue = (int) android.os.Process.getElapsedCpuTime();
    }

    @Override
    public final ProcessingRestrictionsData resolve(SdkContext context) {
        ProcessingData processingData = context.getProcessingData();
        TerminalConfiguration terminalConfiguration = context.getConfig().getTerminalConfiguration();
        Tlv usageControlTlv = processingData.findTlv(EmvTag.APPLICATION_USAGE_CONTROL.getTag());
        Tlv issuerCountryTlv = processingData.findTlv(EmvTag.ISSUER_COUNTRY_CODE.getTag());
        String terminalVersion = terminalConfiguration.getApplicationVersionNumber();
        Tlv cardVersionTlv = processingData.findTlv(EmvTag.APPLICATION_VERSION_NUMBER_CARD.getTag());
        // An absent usage-control TLV still gives a UsageControl, whose isEmpty then returns true.
        UsageControl usageControl = new UsageControl(usageControlTlv);
        byte[] issuerCountryCode = issuerCountryTlv != null ? issuerCountryTlv.getContent() : null;
        String countryCode = terminalConfiguration.getCountryCode();
        TransactionType type = context.getTransactionData().getType();
        byte[] content;
        String cardVersion;
        // The card version is the hex text of the TLV content, so bytes 00 02 give "0002"; a
        // missing TLV, missing content or a null encoding gives an empty string.
        if (cardVersionTlv == null || (content = cardVersionTlv.getContent()) == null
                || (cardVersion = HexCodec.encode(content)) == null) {
            cardVersion = "";
        }
        return new ProcessingRestrictionsData(usageControl, issuerCountryCode, countryCode, type, cardVersion, terminalVersion);
    }
}

/*
 * Builds an OdaData snapshot for the ODA steps. Its values come from the processing data, the
 * transaction data and the terminal configuration, including the amounts, country and currency,
 * date, type, unpredictable number and card requirements.
 */
package com.sdk.odadata;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.sdk.dates.DateUtils;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;
import com.core.model.Amount;
import com.core.model.ByteInfo;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

public final class OdaDataResolver implements Resolver {

    @Override
    public final Object resolve(SdkContext context) {
        ProcessingData processingData = context.getProcessingData();
        Amount cashbackAmount;
        // A missing cashback amount becomes a zero Amount, so OdaData always gets a non-null
        // cashback.
        return new OdaData(processingData.terminalTransactionQualifiers(), context.getTransactionData().getAmountAuthorized(),
                (cashbackAmount = context.getTransactionData().getCashbackAmount()) == null
                ? new Amount(0.0d, null, 2, null) : cashbackAmount,
                context.getConfig().getTerminalConfiguration().getCountryCode(), context.getTransactionData().getCurrency(), DateUtils.formatYyMmDd(context.getTransactionData().getTransactionDate()), context.getTransactionData().getType(), unpredictableNumber(processingData), processingData.cardProcessingRequirements().toByteArray(),
                processingData.getTransactionStatusInformation().firstByte.isSet(ByteInfo.BitPosition.EIGHTH));
    }

    /**
     * Returns the unpredictable number's bytes, or null when the tag is missing, so OdaData must
     * handle a null value.
     */
    private static byte[] unpredictableNumber(ProcessingData processingData) {
        Tlv tlv = processingData.findTlv(EmvTag.UNPREDICTABLE_NUMBER.getTag());
        return tlv != null ? tlv.getContent() : null;
    }
}

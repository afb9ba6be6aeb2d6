package com.s.tags;

import com.s.du.HexCodec;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.sdk.transaction.TransactionTlvMapper;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.jetbrains.annotations.NotNull;

/**
 * Puts the terminal's data objects of the transaction ({@link TransactionTags#TRANSACTION_TAGS}) into
 * the processing data, where the data object lists are filled from: the qualifiers of the selected
 * combination, the amounts, currency, date and type, the terminal's country and the unpredictable
 * number.
 */
public final class TagPreparationStep implements ProcessingStep {
    @Override
    public final void process(@NotNull SdkContext context) {
        ProcessingData data = context.getProcessingData();
        for (String tag : TransactionTags.TRANSACTION_TAGS) {
            Tlv tlv;
            if (tag.equals(EmvTag.TERMINAL_TRANSACTION_QUALIFIERS.getTag())) {
                tlv = new Tlv(tag, data.terminalTransactionQualifiers().toByteArray());
            } else if (tag.equals(EmvTag.TERMINAL_COUNTRY_CODE.getTag())) {
                tlv = new Tlv(tag, HexCodec.hexToBytes(context.getConfig().getTerminalConfiguration().getCountryCode()));
            } else if (tag.equals(EmvTag.UNPREDICTABLE_NUMBER.getTag())) {
                tlv = new Tlv(tag, data.unpredictableNumber);
            } else {
                tlv = TransactionTlvMapper.tlvFor(context.getTransactionData(), tag);
            }
            if (tlv != null) {
                data.putTerminalTlv(tlv);
            }
        }
        context.proceed();
    }
}

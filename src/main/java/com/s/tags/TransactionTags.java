/*
 * Holds a fixed, ordered list of EMV tag strings for transaction data: qualifiers, authorised and
 * other amounts, country and currency codes, date, type and unpredictable number.
 */
package com.s.tags;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TransactionTags {
    static final List<String> TRANSACTION_TAGS = CollectionsKt
            .listOf(EmvTag.TERMINAL_TRANSACTION_QUALIFIERS.getTag(),
                    EmvTag.AMOUNT_AUTHORISED_NUMERIC.getTag(),
                    EmvTag.AMOUNT_OTHER_NUMERIC.getTag(),
                    EmvTag.TERMINAL_COUNTRY_CODE.getTag(),
                    EmvTag.TRANSACTION_CURRENCY_CODE.getTag(),
                    EmvTag.TRANSACTION_DATE.getTag(),
                    EmvTag.TRANSACTION_TYPE.getTag(),
                    EmvTag.UNPREDICTABLE_NUMBER.getTag());
}

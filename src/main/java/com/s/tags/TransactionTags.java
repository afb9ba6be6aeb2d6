package com.s.tags;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TransactionTags {
    /**
     * This is an ordered list of tag identifiers. Callers may depend on this order.
     */
    static final List<String> TRANSACTION_TAGS = CollectionsKt
            .listOf(EmvTag.TERMINAL_TRANSACTION_QUALIFIERS.Connect(),
                    EmvTag.AMOUNT_AUTHORISED_NUMERIC.Connect(),
                    EmvTag.AMOUNT_OTHER_NUMERIC.Connect(),
                    EmvTag.TERMINAL_COUNTRY_CODE.Connect(),
                    EmvTag.TRANSACTION_CURRENCY_CODE.Connect(),
                    EmvTag.TRANSACTION_DATE.Connect(),
                    EmvTag.TRANSACTION_TYPE.Connect(),
                    EmvTag.UNPREDICTABLE_NUMBER.Connect());
}

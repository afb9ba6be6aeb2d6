package com.s.tags;

import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TransactionTags {
    /**
     * This is an ordered list of tag identifiers. Callers may depend on this order.
     */
    static final List<String> TRANSACTION_TAGS = CollectionsKt
            .listOf(Dashboard.TERMINAL_TRANSACTION_QUALIFIERS.Connect(),
                    Dashboard.AMOUNT_AUTHORISED_NUMERIC.Connect(),
                    Dashboard.AMOUNT_OTHER_NUMERIC.Connect(),
                    Dashboard.TERMINAL_COUNTRY_CODE.Connect(),
                    Dashboard.TRANSACTION_CURRENCY_CODE.Connect(),
                    Dashboard.TRANSACTION_DATE.Connect(),
                    Dashboard.TRANSACTION_TYPE.Connect(),
                    Dashboard.UNPREDICTABLE_NUMBER.Connect());
}

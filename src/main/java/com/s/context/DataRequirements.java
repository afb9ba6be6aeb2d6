package com.s.context;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;

import java.util.List;

/** The terminal data that the card's processing options data object list must ask for. */
public final class DataRequirements {
    /** TTQ, the amounts, the terminal's country, the currency, the date and the type, at their EMV lengths. */
    public static final List<DataRequirement> DEFAULTS = List.of(
            new DataRequirement(EmvTag.TERMINAL_TRANSACTION_QUALIFIERS.getTag(), 4),
            new DataRequirement(EmvTag.AMOUNT_AUTHORISED_NUMERIC.getTag(), 6),
            new DataRequirement(EmvTag.AMOUNT_OTHER_NUMERIC.getTag(), 6),
            new DataRequirement(EmvTag.TERMINAL_COUNTRY_CODE.getTag(), 2),
            new DataRequirement(EmvTag.TRANSACTION_CURRENCY_CODE.getTag(), 2),
            new DataRequirement(EmvTag.TRANSACTION_DATE.getTag(), 3),
            new DataRequirement(EmvTag.TRANSACTION_TYPE.getTag(), 1));

    private DataRequirements() {
    }
}

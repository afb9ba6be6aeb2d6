package com.sdk.transaction;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;

import java.util.List;

import kotlin.ranges.IntRange;

/**
 * The terminal data objects a card may ask for beyond those it must (see
 * {@code com.s.context.DataRequirements}): the terminal's capabilities, the amounts in binary and in
 * the reference currency, and the terminal verification results and transaction status.
 */
public final class OptionalTags {
    public static final List<OptionalTag> ALL = List.of(
            new OptionalTag(EmvTag.TERMINAL_CAPABILITIES.getTag(), new IntRange(3, 3)),
            new OptionalTag(EmvTag.AMOUNT_AUTHORISED_BINARY.getTag(), new IntRange(4, 4)),
            new OptionalTag(EmvTag.AMOUNT_OTHER_BINARY.getTag(), new IntRange(4, 4)),
            new OptionalTag(EmvTag.AMOUNT_REFERENCE_CURRENCY.getTag(), new IntRange(4, 4)),
            new OptionalTag(EmvTag.TERMINAL_VERIFICATION_RESULTS.getTag(), new IntRange(5, 5)),
            new OptionalTag(EmvTag.TRANSACTION_STATUS_INFORMATION.getTag(), new IntRange(2, 2)));

    private OptionalTags() {
    }
}

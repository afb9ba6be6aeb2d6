/*
 * Accepts a TLV when its length lies in the given Kotlin IntRange, whose ends are both inclusive,
 * so a range of 1..4 accepts 4 and rejects 5.
 */
package com.s.ae;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.model.Validator;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;

public final class LengthRangeValidator implements Validator {
    private final IntRange range;

    @Override
    public final boolean isValid(Object value) {
        Tlv tlv = (Tlv) value;
        return this.range.contains(tlv.getLength());
    }

    public LengthRangeValidator(@NotNull IntRange range) {
        this.range = range;
    }
}

/*
 * Gives a TLV check step a validator that is fixed at construction, and pairs it with the step's
 * TLV name each time the validator is requested.
 */
package com.s.kernel;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.ae.CombinedValidator;
import com.s.ae.LengthRangeValidator;
import com.s.model.Validator;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class RangedTlvCheckStep<InputData> extends TlvCheckStep<InputData> {

    private final Validator<Tlv> validator;

    public RangedTlvCheckStep(IntRange intRange, Validator validator, int mask) {
        // The mask picks the validator. With bit 2 set, the range is used unless bit 1 is also
        // set. Mask 2 with range 1..4 gives a LengthRangeValidator(1..4), mask 3 gives null, and
        // mask 0 keeps the given validator.
        this((mask & 2) != 0 ? ((mask & 1) != 0 ? null : intRange) != null ? new LengthRangeValidator((mask & 1) != 0 ? null : intRange) : null
                : validator);
    }

    private RangedTlvCheckStep(@Nullable Validator<Tlv> validator) {
        this.validator = validator;
    }

    @NotNull
    @Override
    public final Validator<Tlv> getValidator() {
        // A new CombinedValidator is built on every call, from the stored validator (which may be
        // null) and the subclass's TLV name.
        return new CombinedValidator(this.validator, getTlvName());
    }
}

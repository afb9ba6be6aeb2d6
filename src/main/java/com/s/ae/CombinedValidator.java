/*
 * Runs an optional first TLV validator together with a required second one, and accepts only when
 * both pass. A missing first validator counts as a pass.
 */
package com.s.ae;

import androidx.room.util.a_2;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.model.Validator;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CombinedValidator implements Validator {
    public static int cachedValue;
    public static int callCount;
    private final Validator<Tlv> first;
    private final Validator<Tlv> second;
    private final String tag;

    private CombinedValidator(@Nullable Validator<Tlv> first, @NotNull Validator<Tlv> second, @NotNull String tag) {
        this.first = first;
        this.second = second;
        this.tag = tag;
    }

    /**
     * The second check here is a ContentPresentFilter, so validators built this way also reject
     * any TLV whose content is null.
     */
    public CombinedValidator(Validator first, String tag) {
        this(first, new ContentPresentFilter(), tag);
    }

    // Refreshes the cached value only on every 7620474th call.
    public static int currentValue() {
        int count = callCount;
        int remainder = count % 7620474;
        callCount = count + 1;
        if (remainder != 0) {
            return cachedValue;
        }
        return cachedValue = a_2.a();
    }

    @Override
    public final boolean isValid(Object value) {
        // Input that is not a Tlv throws ClassCastException at this cast.
        return validate((Tlv) value);
    }

    public final boolean validate(@NotNull Tlv tlv) {
        Validator<Tlv> firstValidator = this.first;
        // Both validators run on every call, because the second is evaluated even when the first
        // has already failed.
        Pair pair = TuplesKt.to(firstValidator != null ? firstValidator.isValid(tlv) : true, this.first == null);
        boolean result = this.second.isValid(tlv);
        tlv.getTag();
        pair.getFirst();
        pair.getSecond();
        return (Boolean) pair.getFirst() && result;
    }
}

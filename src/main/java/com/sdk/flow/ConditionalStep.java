/*
 * Chain action that tests a predicate on the value, runs one of two callbacks for their side
 * effects, then reports success with the same value or failure.
 */
package com.sdk.flow;

import com.sdk.chain.Action;
import com.sdk.chain.Callback2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class ConditionalStep<K> implements Action<K> {

    private final Function1<K, Boolean> condition;

    private final Function1<K, Unit> onMatch;

    private final Function1<K, Unit> onMismatch;

    public ConditionalStep(@NotNull Function1<? super K, Boolean> condition, @NotNull Function1<? super K, Unit> onMatch, @NotNull Function1<? super K, Unit> onMismatch) {
        // The casts only narrow the declared parameter type; a function accepting a supertype of K
        // accepts a K as well.
        this.condition = (Function1<K, Boolean>) condition;
        this.onMatch = (Function1<K, Unit>) onMatch;
        this.onMismatch = (Function1<K, Unit>) onMismatch;
    }

    @Override
    public final void execute(@NotNull Callback2 callback2, K value) {
        // The chosen callback runs before the result is reported, so its effects are in place for
        // whatever the callback triggers; an exception thrown by it skips reporting.
        if (this.condition.invoke(value).booleanValue()) {
            this.onMatch.invoke(value);
            callback2.onSuccess(value);
            return;
        }
        this.onMismatch.invoke(value);
        callback2.onFailure();
    }
}

package com.s.engine;

import com.s.chain.Step;
import com.s.pipeline.StepChain;
import com.s.resolver.SdkContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/** Builds a {@link StepChain} over contexts of type {@code T}. */
public final class ChainBuilder<T> {
    private final StepChain<Object> chain = new StepChain<>();

    @NotNull
    public final ChainBuilder<T> add(@NotNull Step step) {
        chain.then(step);
        return this;
    }

    /** Appends a step that runs {@code action}; the action decides how the flow goes on. */
    @NotNull
    public final ChainBuilder<T> onComplete(@NotNull Function1<? super T, Unit> action) {
        chain.onComplete(context -> action.invoke((T) context));
        return this;
    }

    @NotNull
    public final ChainBuilder<T> otherwise(@NotNull Function1<? super T, Unit> action) {
        return onComplete(action);
    }

    @NotNull
    public final StepChain<Object> build() {
        return chain;
    }
}

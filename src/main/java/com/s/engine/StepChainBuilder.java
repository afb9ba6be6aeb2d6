package com.s.engine;

import com.s.chain.Step;
import com.s.pipeline.StepChain;
import com.s.resolver.SdkContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/** Builds a {@link StepChain}: the steps, then what runs when they all proceeded. */
public final class StepChainBuilder {
    private final StepChain<Object> chain = new StepChain<>();

    @NotNull
    public final StepChainBuilder addStep(@NotNull Step step) {
        chain.then(step);
        return this;
    }

    @NotNull
    public final StepChainBuilder onComplete(@NotNull Function1<? super SdkContext<Object>, Unit> action) {
        chain.onComplete(action);
        return this;
    }

    @NotNull
    public final StepChain<Object> build() {
        return chain;
    }
}

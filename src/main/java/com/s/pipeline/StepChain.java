package com.s.pipeline;

import com.s.chain.Chain;
import com.s.chain.Step;
import com.s.resolver.SdkContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * A flow of kernel steps over one {@link SdkContext}: the steps run in the order they were added,
 * each when the one before it proceeded. Run it with {@link SdkContext#run(Chain)} or nested with
 * {@link SdkContext#runChain}.
 */
public class StepChain<D> extends Chain<SdkContext<D>> {

    @NotNull
    @Override
    public StepChain<D> then(@NotNull Step step) {
        super.then(step);
        return this;
    }

    @NotNull
    public final StepChain<D> add(@NotNull Step step) {
        return then(step);
    }

    @NotNull
    public final StepChain<D> addStep(@NotNull Step step) {
        return then(step);
    }

    /**
     * Appends a step that runs {@code action} on the context; the action itself decides how the
     * flow goes on (it proceeds, finishes or ends the application).
     */
    @NotNull
    public final StepChain<D> onComplete(@NotNull Function1<? super SdkContext<D>, Unit> action) {
        return then((Step<SdkContext<D>>) (chain, value) -> {
            SdkContext<D> context = (SdkContext<D>) value;
            context.attach(chain);
            action.invoke(context);
        });
    }

    @NotNull
    public final StepChain<D> otherwise(@NotNull Function1<? super SdkContext<D>, Unit> action) {
        return onComplete(action);
    }

    @NotNull
    public final StepChain<D> build() {
        return this;
    }
}

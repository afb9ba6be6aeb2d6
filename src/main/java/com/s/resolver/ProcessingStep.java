package com.s.resolver;

import com.s.callback.StepCallback;
import com.s.chain.Callback2;
import com.s.chain.Step;

import org.jetbrains.annotations.NotNull;

/**
 * A kernel step: it works on its {@link SdkContext} and ends in one of three ways: it proceeds to
 * the next step ({@link SdkContext#proceed()}), ends the application with an outcome (an end call
 * of the context such as {@link SdkContext#decline()} or {@link SdkContext#fail()}), or starts
 * nested or later work that proceeds when it is done.
 * <p>
 * The body is {@link #process(SdkContext)} or, under its other name, {@link #execute(SdkContext)}:
 * a step writes one of the two, and each calls the other by default. A flow enters a step through
 * {@link #handle(Callback2, Object)}; the steps' own entry points under other names and
 * callback types ({@code run}, {@code invoke}, {@code dispatch}, ...) all lead to the body the same
 * way, through {@link DefaultImpls}.
 */
public interface ProcessingStep<D> extends Step<SdkContext<D>> {

    default void process(@NotNull SdkContext<D> context) {
        execute(context);
    }

    default void execute(@NotNull SdkContext<D> context) {
        process(context);
    }

    @Override
    default void handle(@NotNull Callback2 chain, Object context) {
        DefaultImpls.enter(this, chain, context);
    }

    default void run(com.s.callback.StepCallback callback, Object input) {
        DefaultImpls.run(this, callback, input);
    }

    default void run(com.lorlatec.callback.Callback callback, Object input) {
        DefaultImpls.run(this, callback, input);
    }

    default void run(com.sdk.functions.Callback2 callback, Object input) {
        DefaultImpls.run(this, callback, input);
    }

    default void process(com.sdk.chain.Callback callback, Object input) {
        DefaultImpls.process(this, callback, input);
    }

    default void handle(com.sdk.callback.Callback2 callback, Object input) {
        DefaultImpls.handle(this, callback, input);
    }

    default void handle(com.payment.callback.Callback2 callback, Object input) {
        DefaultImpls.handle(this, callback, input);
    }

    default void invoke(com.s.callback.Callback2 callback, Object input) {
        DefaultImpls.invoke(this, callback, input);
    }

    default void invoke(com.sdk.callback.Callback2 callback, Object input) {
        DefaultImpls.invoke(this, callback, input);
    }

    default void execute(com.s.pipeline.Pipeline callback, Object input) {
        DefaultImpls.execute(this, callback, input);
    }

    default void execute(com.sdk.flow.FlowCallback callback, Object input) {
        DefaultImpls.execute(this, callback, input);
    }

    default void execute(com.sdk.chain.Callback2 callback, Object input) {
        DefaultImpls.execute(this, callback, input);
    }

    default void dispatch(com.sdk.callback.Callback2 callback, Object input) {
        Defaults.dispatch(this, callback, input);
    }

    /** The flow entry under each of its names: binds the flow to the context, then runs the body. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void enter(@NotNull ProcessingStep step, Object callback, Object input) {
            SdkContext context = (SdkContext) input;
            if (callback instanceof StepCallback) {
                context.attach((StepCallback) callback);
            }
            step.process(context);
        }

        public static void run(@NotNull ProcessingStep step, Object callback, Object input) {
            enter(step, callback, input);
        }

        public static void process(@NotNull ProcessingStep step, Object callback, Object input) {
            enter(step, callback, input);
        }

        public static void handle(@NotNull ProcessingStep step, Object callback, Object input) {
            enter(step, callback, input);
        }

        public static void invoke(@NotNull ProcessingStep step, Object callback, Object input) {
            enter(step, callback, input);
        }

        public static void execute(@NotNull ProcessingStep step, Object callback, Object input) {
            enter(step, callback, input);
        }

        public static void executeStep(@NotNull ProcessingStep step, Object callback, Object input) {
            enter(step, callback, input);
        }
    }

    /** The same flow entry under the names some steps call it by. */
    final class Defaults {
        private Defaults() {
        }

        public static void run(@NotNull ProcessingStep step, Object callback, Object input) {
            DefaultImpls.enter(step, callback, input);
        }

        public static void dispatch(@NotNull ProcessingStep step, Object callback, Object input) {
            DefaultImpls.enter(step, callback, input);
        }
    }
}

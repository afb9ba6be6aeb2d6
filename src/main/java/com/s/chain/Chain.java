package com.s.chain;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * An ordered list of steps run one after another. Each step gets its own callback: calling
 * {@code next(value)} on it runs the following step with that value (once; later calls are
 * ignored), calling {@code finish()} stops the run. When the last step calls {@code next}, the
 * run is complete and the completion handler given to {@link #start(Object, Function1)} gets the
 * final value. As a callback itself ({@link #self()}), a chain runs from its first step.
 */
public class Chain<T> implements ChainLink, Callback2 {
    private final List<Step> steps = new ArrayList<>();

    @Override
    public ChainLink then(Step step) {
        steps.add(step);
        return this;
    }

    public Callback2 self() {
        return this;
    }

    public final void start(T value) {
        start(value, null);
    }

    /** Runs the steps in order on {@code value}; {@code onComplete} runs when the last one went on. */
    public final void start(T value, @Nullable Function1<Object, Unit> onComplete) {
        new Run(new ArrayList<>(steps), onComplete).advance(value);
    }

    @Override
    public void next(Object value) {
        start((T) value);
    }

    @Override
    public void finish() {
    }

    private static final class Run {
        private final List<Step> steps;
        private final Function1<Object, Unit> onComplete;
        private int index = -1;
        private boolean stopped;

        Run(List<Step> steps, Function1<Object, Unit> onComplete) {
            this.steps = steps;
            this.onComplete = onComplete;
        }

        void advance(Object value) {
            index++;
            if (index < steps.size()) {
                steps.get(index).handle(new Link(this), value);
            } else if (onComplete != null) {
                onComplete.invoke(value);
            }
        }
    }

    private static final class Link implements Callback2 {
        private final Run run;
        private boolean used;

        Link(Run run) {
            this.run = run;
        }

        @Override
        public void next(Object value) {
            if (used || run.stopped) {
                return;
            }
            used = true;
            run.advance(value);
        }

        @Override
        public void finish() {
            if (used) {
                return;
            }
            used = true;
            run.stopped = true;
        }
    }
}

package com.sdk.chain;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Builds a pipeline over one value (a verifier, a parsed certificate, ...): the stages run in the
 * order they were added, each when the one before it passed the value on; a stage that fails stops
 * the pipeline there.
 */
public final class PipelineBuilder<T> {
    private final List<Stage> stages = new ArrayList<>();

    @NotNull
    public final PipelineBuilder<T> then(@NotNull Stage stage) {
        stages.add(stage);
        return this;
    }

    @NotNull
    public final PipelineBuilder<T> then(@NotNull Action<? super T> action) {
        return then((Stage) (forward, data) -> ((Action<Object>) action).execute(forward, data));
    }

    /** Appends a stage that runs {@code block} on the value and passes it on. */
    @NotNull
    public final PipelineBuilder<T> then(@NotNull Function1<? super T, Unit> block) {
        return then((Stage) (forward, data) -> {
            ((Function1<Object, Unit>) block).invoke(data);
            forward.pass(data);
        });
    }

    @NotNull
    public final PipelineBuilder<T> thenRun(@NotNull Function1<? super T, Unit> block) {
        return then(block);
    }

    @NotNull
    public final Pipeline<T> build() {
        return new Pipeline<>(new ArrayList<>(stages));
    }

    /** A built pipeline; {@link #start(Object)} runs it on a value. */
    public static final class Pipeline<T> {
        private final List<Stage> stages;

        Pipeline(List<Stage> stages) {
            this.stages = stages;
        }

        public final void start(T value) {
            run(0, value);
        }

        private void run(int index, Object value) {
            if (index >= stages.size()) {
                return;
            }
            stages.get(index).handle(new Callback2() {
                private boolean used;

                @Override
                public void next(Object next) {
                    if (!used) {
                        used = true;
                        run(index + 1, next);
                    }
                }

                @Override
                public void finish() {
                    used = true;
                }
            }, value);
        }
    }
}

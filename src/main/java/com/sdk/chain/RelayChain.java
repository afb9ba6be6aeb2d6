package com.sdk.chain;

import org.jetbrains.annotations.NotNull;

/**
 * A chain of relays that a value runs through in order until one drops it or the last hands it on;
 * it runs as a {@link PipelineBuilder} pipeline, each relay a stage.
 */
public final class RelayChain<T> {
    private final PipelineBuilder<T> pipeline = new PipelineBuilder<>();

    @NotNull
    public final RelayChain<T> add(@NotNull Relay relay) {
        pipeline.then((Stage) (forward, value) -> relay.process(new Callback() {
            @Override
            public void next(Object next) {
                forward.next(next);
            }

            @Override
            public void finish() {
                forward.finish();
            }
        }, value));
        return this;
    }

    @NotNull
    public final Built<T> build() {
        return new Built<>(pipeline.build());
    }

    /** The chain as built: {@link #run(Object)} passes a value through it. */
    public static final class Built<T> {
        private final PipelineBuilder.Pipeline<T> pipeline;

        Built(PipelineBuilder.Pipeline<T> pipeline) {
            this.pipeline = pipeline;
        }

        public final void run(T value) {
            pipeline.start(value);
        }
    }
}

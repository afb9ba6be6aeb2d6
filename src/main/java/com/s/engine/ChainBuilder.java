package com.s.engine;

import com.s.pipeline.StepChain;

/**
 * A {@link StepChain} under the name its callers build it by ({@code add}, {@code onComplete},
 * {@code otherwise}, {@code build}); {@code T} names the contexts its steps run on.
 */
public final class ChainBuilder<T> extends StepChain<Object> {
}

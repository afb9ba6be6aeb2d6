package com.s.engine;

import com.s.pipeline.StepChain;

/** A {@link StepChain} under the name its callers build it by ({@code addStep}, {@code onComplete}, {@code build}). */
public final class StepChainBuilder extends StepChain<Object> {
}

package com.s.pipeline;

import com.s.callback.StepCallback;

/** The flow that runs a step, under the name these steps use; see {@link com.s.callback.StepCallback}. */
public interface Pipeline extends StepCallback {
}

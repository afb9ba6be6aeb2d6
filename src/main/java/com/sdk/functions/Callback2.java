package com.sdk.functions;

import com.s.callback.StepCallback;

/** The flow that runs a step, under the name these steps use; see {@link com.s.callback.StepCallback}. */
public interface Callback2 extends StepCallback {
}

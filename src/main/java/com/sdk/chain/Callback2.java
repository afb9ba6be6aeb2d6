package com.sdk.chain;

import com.s.callback.StepCallback;

/**
 * The flow that runs a step or stage, under the name these use: a success goes on with the value,
 * a failure stops the flow; see {@link StepCallback}.
 */
public interface Callback2 extends StepCallback {
    default void onSuccess(Object value) {
        next(value);
    }

    default void onFailure() {
        finish();
    }

    default void pass(Object value) {
        next(value);
    }
}

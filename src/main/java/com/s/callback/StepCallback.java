package com.s.callback;

/**
 * The flow that runs a step: the step hands its result to {@link #next(Object)} to go on with the
 * following step, or calls {@link #finish()} to stop the flow there. Each callback type the steps
 * name (Callback2, Callback, Pipeline, FlowCallback, ...) is this one.
 */
public interface StepCallback {
    void next(Object value);

    void finish();
}

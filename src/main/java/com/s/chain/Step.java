package com.s.chain;

/**
 * One element of a {@link Chain}: it works on the value and then hands its result to
 * {@code chain.next(..)} for the following element, or stops the chain with {@code chain.finish()}.
 */
public interface Step<T> {
    void handle(Callback2 chain, Object value);
}

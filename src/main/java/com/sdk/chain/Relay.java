package com.sdk.chain;

/**
 * One link of a {@link RelayChain}: it looks at the value and hands it on ({@code callback.next})
 * or drops it ({@code callback.finish}).
 */
public interface Relay {
    void process(Callback callback, Object value);
}

/*
 * Chain over SdkContext<Data> whose then routes through configure, which appends the step via the
 * parent's then and returns this same chain so calls can be strung together. self returns the
 * chain itself.
 */
package com.s.resolver;

import com.s.chain.Callback2;
import com.s.chain.Chain;
import com.s.chain.ChainLink;
import com.s.chain.Step;

import org.jetbrains.annotations.NotNull;

public final class ContextChain<Data>
        extends Chain<SdkContext<Data>> {

    @Override
    public final Callback2 self() {
        return this;
    }

    @NotNull
    public final ContextChain<Data> configure(@NotNull Step<SdkContext<Data>> step) {
        super.then(step);
        return this;
    }

    @Override
    public final ChainLink then(Step step) {
        return configure(step);
    }

}

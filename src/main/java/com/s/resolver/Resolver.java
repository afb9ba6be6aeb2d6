package com.s.resolver;

import org.jetbrains.annotations.NotNull;

/**
 * [Resolver] produces a value of type [Data] from a context
 *
 * @see SdkContext
 */
public interface Resolver<Data> {
    Data resolve(@NotNull SdkContext<Data> context);
}

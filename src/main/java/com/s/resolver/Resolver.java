package com.s.resolver;

import org.jetbrains.annotations.NotNull;

/**
 * [Resolver] produces a value of type [Data] from a context: the context that starts a nested
 * flow hands itself here, and the value becomes the nested flow's data
 *
 * @see SdkContext
 */
public interface Resolver<Data> {
    /**
     * Holder ignores the context, while IdentityResolver returns it unchanged.
     */
    Data resolve(@NotNull SdkContext<?> context);
}

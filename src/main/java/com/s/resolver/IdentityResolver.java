package com.s.resolver;

/**
 * [IdentityResolver] returns the [SdkContext] it is given
 *
 * @see Resolver
 */
public final class IdentityResolver implements Resolver {

    /**
     * Returns the context itself, not a copy.
     */
    @Override
    public final Object resolve(SdkContext context) {
        return context;
    }

}

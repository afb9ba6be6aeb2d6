// Stand-in for the obfuscator's runtime (its reflective method cache, as com/s/ek names it); see README.md.
// It decodes nothing: a lookup finds nothing, and building a method throws.
package com.sdk.reflect;

public final class ReflectionCache {
    private ReflectionCache() {
    }

    public static Object getCached(int id) {
        return null;
    }

    public static Object load(char kind, int high, int low, int id, boolean isStatic, String owner, Class<?>[] types) {
        throw new UnsupportedOperationException("hidden method " + id + " is not available");
    }
}

// Stand-in for the obfuscator's runtime (its reflective method loader); see README.md.
// It decodes nothing: a lookup finds nothing, and building a method throws.
package com.sdk.reflect;

public final class ReflectionLoader {
    private ReflectionLoader() {
    }

    public static Object getCached(int id) {
        return null;
    }

    public static Object load(char kind, int high, int low, int id, boolean isStatic, String owner, Class<?>[] types) {
        throw new UnsupportedOperationException("hidden method " + id + " is not available");
    }
}

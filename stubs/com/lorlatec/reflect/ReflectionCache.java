// Stand-in for the obfuscator's runtime (its reflective method cache); see README.md.
// It decodes nothing: a lookup finds nothing, and building a method throws.
package com.lorlatec.reflect;

public final class ReflectionCache {
    private ReflectionCache() {
    }

    public static Object lookup(int id) {
        return null;
    }

    public static Object resolve(char kind, int high, int low, int id, boolean isStatic, String owner, Class<?>[] types) {
        throw new UnsupportedOperationException("hidden method " + id + " is not available");
    }
}

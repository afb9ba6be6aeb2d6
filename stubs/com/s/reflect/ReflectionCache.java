// Stand-in for the obfuscator's runtime (its reflective string and method decoder); see README.md.
// It decodes nothing: a lookup finds nothing, and building a method throws.
package com.s.reflect;

public final class ReflectionCache {
    private ReflectionCache() {
    }

    public static Object get(int id) {
        return null;
    }

    public static Object getCached(int id) {
        return null;
    }

    public static Object getCachedMethod(int id) {
        return null;
    }

    public static Object lookup(int id) {
        return null;
    }

    public static Object load(char kind, int high, int low, int id, boolean isStatic, String owner, Class<?>[] types) {
        throw new UnsupportedOperationException("hidden method " + id + " is not available");
    }

    public static Object resolve(char kind, int high, int low, int id, boolean isStatic, String owner, Class<?>[] types) {
        return load(kind, high, low, id, isStatic, owner, types);
    }

    public static Object createMethod(char kind, int high, int low, int id, boolean isStatic, String owner, Class<?>[] types) {
        return load(kind, high, low, id, isStatic, owner, types);
    }

    public static Object findMethod(char kind, int high, int low, int id, boolean isStatic, String owner, Class<?>[] types) {
        return load(kind, high, low, id, isStatic, owner, types);
    }
}

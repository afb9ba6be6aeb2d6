// Stand-in for the obfuscator's runtime (its reflective member table is not in the tree); see
// README.md. It decodes nothing: a lookup finds nothing, and building a member throws.
package com.support.reflect;

public final class ReflectionCache {
  private ReflectionCache() {}

  public static Object getCached(int key) {
    return null;
  }

  public static Object resolve(char tag, int offset, int length, int key, boolean isMethod,
      String name, Class[] parameterTypes) {
    throw new IllegalStateException("obfuscator runtime stand-in: member " + key + " is not known");
  }
}

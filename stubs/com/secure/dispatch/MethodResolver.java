// Stand-in for the obfuscator's runtime (its reflective member table is not in the tree); see
// README.md. It decodes nothing: a lookup finds nothing, and building a method throws.
package com.secure.dispatch;

public final class MethodResolver {
  private MethodResolver() {}

  public static Object cached(int key) {
    return null;
  }

  public static Object resolve(char tag, int offset, int length, int key, boolean isMethod,
      String name, Class[] parameterTypes) {
    throw new IllegalStateException("obfuscator runtime stand-in: method " + key + " is not known");
  }
}

package androidx.room.util;

/**
 * Small integer helpers that the obfuscated code calls in place of plain arithmetic (not a Room
 * class).
 */
public final class a_2 {
  private a_2() {}

  /** a itself, as an opaque seed. */
  public static int b(int a) {
    return a;
  }

  /** (a + b - c) % d. */
  public static int c(int a, int b, int c, int d) {
    return (a + b - c) % d;
  }

  /** (a - b - c) % d. */
  public static int D(int a, int b, int c, int d) {
    return (a - b - c) % d;
  }
}

package androidx.room.util;

import android.os.SystemClock;

/**
 * Small integer helpers that the obfuscated code calls in place of plain arithmetic (not a Room
 * class).
 */
public final class a_2 {
  private a_2() {}

  /** A changing sample that the call counters cache: the uptime in milliseconds. */
  public static int a() {
    return (int) SystemClock.uptimeMillis();
  }

  /** a itself, as an opaque seed. */
  public static int b(int a) {
    return a;
  }

  /** One step of a generated hash: (acc + s.hashCode()) * multiplier. */
  public static int e(int acc, int multiplier, String s) {
    return (acc + s.hashCode()) * multiplier;
  }

  /** Appends the last value and the closing character, and gives the text (a generated toString's end). */
  public static String s(StringBuilder builder, Object value, char close) {
    return builder.append(value).append(close).toString();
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

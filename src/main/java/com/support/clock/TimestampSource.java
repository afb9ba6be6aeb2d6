package com.support.clock;

import android.os.SystemClock;

/** The uptime clock read as an int, the noise value that the obfuscated dispatchers mix in. */
public final class TimestampSource {
  private TimestampSource() {}

  public static int currentTimestamp() {
    return (int) SystemClock.uptimeMillis();
  }
}

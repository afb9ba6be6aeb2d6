/*
 * Runs a block of work with optional success and error callbacks and can be cancelled.
 * Defaults.executeDefault uses a bit mask to set omitted callbacks to null before it calls
 * execute.
 */
package com.sdk.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Task<R> {

  public void execute(@NotNull Function0<? extends R> block,
      @Nullable Function1<? super R, Unit> onSuccess, @Nullable Function1<? super Throwable, Unit> onError);

  public void cancel();

  public static final class Defaults {

    public static <R> void executeDefault(Task<R> task, Function0<? extends R> block,
        Function1 onSuccess, Function1 onError, int mask, Object marker) {

      if (marker != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: execute");
      } else {
        // Mask bit 2 clears onSuccess and bit 4 clears onError, so mask 6 passes both as null and
        // mask 0 keeps both.
        if ((mask & 2) != 0) {
          onSuccess = null;
        }

        if ((mask & 4) != 0) {
          onError = null;
        }

        task.execute(block, onSuccess, onError);
      }
    }
  }
}

/*
 * Creates Tasks from a delay value and offers dispose().
 */
package com.sdk.tasks;

import org.jetbrains.annotations.NotNull;

public interface TaskRunner {

  @NotNull
  <R> Task<R> delayed(long delayTime);

  public void dispose();
}

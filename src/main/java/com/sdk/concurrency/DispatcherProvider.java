/*
 * Exposes a CoroutineDispatcher through a single method, dispatcher().
 */
package com.sdk.concurrency;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

public interface DispatcherProvider {

  @NotNull
  public CoroutineDispatcher dispatcher();
}

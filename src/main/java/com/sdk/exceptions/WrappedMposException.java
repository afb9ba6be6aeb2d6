package com.sdk.exceptions;

import com.talrolio.mpos.sdk.core.exception.MposException;

import org.jetbrains.annotations.Nullable;

/**
 * Wraps an exception thrown by lower level code into an MposException.
 */
public final class WrappedMposException extends MposException {

  /**
   * The cause may be null.
   */
  public WrappedMposException(@Nullable Exception initialException) {
    super(initialException);
  }
}

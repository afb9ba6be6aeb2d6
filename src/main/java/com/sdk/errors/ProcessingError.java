/*
 * SdkError subclass built with an optional id, or with none.
 */
package com.sdk.errors;

import com.sdk.base.SdkError;

import org.jetbrains.annotations.Nullable;

public final class ProcessingError extends SdkError {

  public ProcessingError(@Nullable String id) {
    super(id);
  }

  public ProcessingError() {
  }
}

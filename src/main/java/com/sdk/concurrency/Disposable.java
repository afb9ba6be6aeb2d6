/*
 * One-method interface whose dispose() SdkScope also inherits.
 */
package com.sdk.concurrency;

public interface Disposable {

  public void dispose();
}

/*
 * Joins dispatcher access, disposal and CoroutineScope into one interface.
 */
package com.sdk.concurrency;

import kotlinx.coroutines.CoroutineScope;

public interface SdkScope extends DispatcherProvider, Disposable, CoroutineScope {
}

package com.s.scheduler

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** A scope the scheduler's jobs launch in, that can be made afresh, and where their work runs. */
interface DispatcherScope : CoroutineScope {
    fun recreate()

    fun backgroundDispatcher(): CoroutineDispatcher
}

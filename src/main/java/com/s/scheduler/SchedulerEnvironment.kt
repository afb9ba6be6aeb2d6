package com.s.scheduler

import kotlinx.coroutines.CoroutineScope

/**
 * Where the scheduled jobs run: they launch in [launchScope] (the main thread by default) and do
 * their work on [dispatcherScope]'s background dispatcher; [resetScope] cancels every job and
 * gives the jobs after it a fresh scope.
 */
class SchedulerEnvironment(private val scope: DispatcherScope = CoroutineScopeHolder()) {
    fun launchScope(): CoroutineScope = scope

    fun dispatcherScope(): DispatcherScope = scope

    fun resetScope() {
        scope.recreate()
    }
}

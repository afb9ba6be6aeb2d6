/*
 * Owns a coroutine context made of the main dispatcher plus a job from jobFactory. It also hands
 * out the main and IO dispatchers.
 */
package com.s.scheduler

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

class CoroutineScopeHolder(
    private val jobFactory: JobFactory = DefaultJobFactory(),
    private var mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private var ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : DispatcherScope {

    override val coroutineContext: CoroutineContext
        get() = scopeContext

    /**
     * This is a getter, so each read builds a new context with a new job.
     */
    private val initializeScope: CoroutineContext
        get() = foregroundDispatcher() + jobFactory.newJob()

    private var scopeContext: CoroutineContext = initializeScope

    fun cancelScope() {
        coroutineContext.cancel()
    }

    fun foregroundDispatcher() = mainDispatcher

    /**
     * A live job is cancelled first, which stops the coroutines launched in the old context. Only
     * then is a fresh context swapped in.
     */
    override fun recreate() {
        if (scopeContext.isActive) {
            cancelScope()
        }

        scopeContext = initializeScope
    }

    override fun backgroundDispatcher() = ioDispatcher
}

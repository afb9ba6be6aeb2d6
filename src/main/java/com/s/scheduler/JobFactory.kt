package com.s.scheduler

import kotlinx.coroutines.Job

/** Makes the job that parents a scope's coroutines. */
interface JobFactory {
    fun newJob(): Job
}

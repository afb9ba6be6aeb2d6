package com.s.scheduler

import kotlinx.coroutines.Job

class DefaultJobFactory : JobFactory {
    override fun newJob(): Job = Job()
}

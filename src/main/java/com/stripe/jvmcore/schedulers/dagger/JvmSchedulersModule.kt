package com.stripe.jvmcore.schedulers.dagger

import dagger.Module

/** The coroutine dispatchers of the JVM. */
@Module
class JvmSchedulersModule

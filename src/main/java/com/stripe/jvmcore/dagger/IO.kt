package com.stripe.jvmcore.dagger

import javax.inject.Qualifier

/** The dispatcher for disk and network work. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IO

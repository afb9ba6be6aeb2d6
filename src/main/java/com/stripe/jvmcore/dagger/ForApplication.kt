package com.stripe.jvmcore.dagger

import javax.inject.Qualifier

/** The application's Context. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForApplication

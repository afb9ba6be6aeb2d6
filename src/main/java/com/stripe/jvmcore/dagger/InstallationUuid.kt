package com.stripe.jvmcore.dagger

import javax.inject.Qualifier

/** The id of this installation. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class InstallationUuid

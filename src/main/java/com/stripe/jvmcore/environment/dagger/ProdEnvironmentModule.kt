package com.stripe.jvmcore.environment.dagger

import dagger.Module

/** The production backend environment. */
@Module
class ProdEnvironmentModule

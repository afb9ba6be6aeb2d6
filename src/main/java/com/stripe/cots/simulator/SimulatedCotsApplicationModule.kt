package com.stripe.cots.simulator

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides

/** Hands the simulated service's component the application it runs in. */
@Module
class SimulatedCotsApplicationModule(private val application: Application) {
    @Provides
    fun provideContext(): Context = application
}

package com.stripe.core.bbpos.dagger

import dagger.Module

@Module
class BbposDefaultDeviceControllerModule

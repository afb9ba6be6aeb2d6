package com.stripe.core.device.dagger

import dagger.Module

@Module
class DefaultSerialSupplierModule

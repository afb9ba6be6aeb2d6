package com.stripe.core.lpmuiplatform.dagger

import dagger.Module

@Module
class SdkPaymentMethodSpecsModule

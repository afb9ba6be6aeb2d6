package com.stripe.uuid.dagger

import dagger.Module

@Module
class UuidModule

package com.stripe.paymentcollection.dagger

import dagger.Module

/** No transaction listener. */
@Module
class NoopTransactionListenerModule

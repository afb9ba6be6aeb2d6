package com.stripe.transaction.lpmuiplatform

/** The display specs of the payment methods the account accepts. */
interface PaymentMethodSpecsRepository

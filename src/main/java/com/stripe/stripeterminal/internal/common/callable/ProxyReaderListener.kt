package com.stripe.stripeterminal.internal.common.callable

import com.stripe.stripeterminal.external.callable.MobileReaderListener
import com.stripe.stripeterminal.external.callable.PaymentMethodSelectionCallback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentOption

/** Hands reader events to the app's [MobileReaderListener]. */
class ProxyReaderListener(private val listener: MobileReaderListener?) {
    /** Whether the app's listener handles payment method selection itself. */
    fun hasPaymentMethodSelectionListener(): Boolean =
        verifyMethodImplemented(listener, "onPaymentMethodSelectionRequired")

    fun onPaymentMethodSelectionRequired(
        paymentIntent: PaymentIntent,
        paymentOptions: List<PaymentOption>,
        callback: PaymentMethodSelectionCallback,
    ) {
        listener?.onPaymentMethodSelectionRequired(paymentIntent, paymentOptions, callback)
    }
}

package com.stripe.transaction.payment

import com.stripe.stripeterminal.external.models.PaymentMethodType

/** A payment taken with [type] instead of a card, e.g. a QR-code wallet. */
data class NonCardPayment(val type: PaymentMethodType)

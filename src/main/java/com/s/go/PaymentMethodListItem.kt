package com.s.go

import com.s.gl.TextSource
import com.stripe.stripeterminal.external.models.PaymentMethodType

/** A row of the payment-method list: a method, or a section header. */
internal sealed interface PaymentMethodListItem

/** A payment method that can be chosen, shown with its assets and an optional description. */
internal data class PaymentMethodItem(
    private val type: PaymentMethodType,
    val assets: PaymentMethodAssets,
    val description: TextSource? = null,
) : PaymentMethodListItem {
    fun paymentMethodType(): PaymentMethodType = type
}

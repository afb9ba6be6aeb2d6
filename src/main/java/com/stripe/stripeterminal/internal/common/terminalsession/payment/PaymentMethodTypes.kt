package com.stripe.stripeterminal.internal.common.terminalsession.payment

import com.stripe.stripeterminal.external.models.PaymentMethodType

/** True for a method paid without a card on the reader, such as a QR-code wallet. */
internal fun PaymentMethodType.isNonCardPaymentMethod(): Boolean =
    this != PaymentMethodType.CARD_PRESENT && this != PaymentMethodType.INTERAC_PRESENT

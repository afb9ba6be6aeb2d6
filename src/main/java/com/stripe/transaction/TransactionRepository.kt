package com.stripe.transaction

import com.stripe.stripeterminal.external.models.PaymentMethodType
import com.stripe.transaction.payment.NonCardPayment

/** What is being collected: a non-card payment here. */
data class CollectiblePayment(val nonCardPayment: NonCardPayment)

/** The transaction in progress. */
interface TransactionRepository {
    fun setNonCardPaymentMethodType(type: PaymentMethodType)

    fun setCollectiblePayment(payment: CollectiblePayment)
}

/** Holds the transaction's state in memory. */
class InMemoryTransactionRepository : TransactionRepository {
    @Volatile
    var nonCardPaymentMethodType: PaymentMethodType? = null
        private set

    @Volatile
    var collectiblePayment: CollectiblePayment? = null
        private set

    override fun setNonCardPaymentMethodType(type: PaymentMethodType) {
        nonCardPaymentMethodType = type
    }

    override fun setCollectiblePayment(payment: CollectiblePayment) {
        collectiblePayment = payment
    }
}

/** Tracks the charge attempts of a payment. */
class ChargeAttemptManager

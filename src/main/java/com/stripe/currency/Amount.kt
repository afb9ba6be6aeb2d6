package com.stripe.currency

import java.io.Serializable

/** An amount in the currency's smallest unit, with the ISO currency code. */
data class Amount(val value: Long, val currency: String) : Serializable

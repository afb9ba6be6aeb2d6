package com.stripe.cots.common

import com.stripe.currency.Amount
import com.stripe.stripeterminal.external.models.RoutingPriority
import java.io.Serializable

/** What the collection screen is started with: the amount, the kind of collection and the routing. */
data class CotsCollectionParameters(
    val amount: Amount,
    val type: CotsCollectionType,
    val routingPriority: RoutingPriority?,
) : Serializable

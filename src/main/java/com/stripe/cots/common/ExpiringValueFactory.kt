package com.stripe.cots.common

import com.stripe.time.Clock
import kotlinx.coroutines.CoroutineScope

/** Makes values that expire, timed by [clock] in the application's [appScope]. */
class ExpiringValueFactory(private val appScope: CoroutineScope, private val clock: Clock)

package com.stripe.jvmcore.logging

/** Health metrics of domain [D] (built by [DB]) in scope [S] (built by [SB]). */
interface HealthLogger<D, DB, S, SB>

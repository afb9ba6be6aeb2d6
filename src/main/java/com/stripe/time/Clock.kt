package com.stripe.time

/** The clock that time-dependent parts are handed, so that a test can drive it. */
interface Clock

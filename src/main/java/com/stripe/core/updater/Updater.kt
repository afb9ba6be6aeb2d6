package com.stripe.core.updater

/** Applies an [I] to the device, reporting [O]. */
interface Applicator<I, O>

/** Turns an [I] into an [O], e.g. a summary into a downloaded package. */
interface Ingester<I, O>

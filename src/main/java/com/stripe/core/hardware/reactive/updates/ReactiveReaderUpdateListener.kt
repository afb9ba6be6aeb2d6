package com.stripe.core.hardware.reactive.updates

/** The reader's software-update events as flows. */
class ReactiveReaderUpdateListener

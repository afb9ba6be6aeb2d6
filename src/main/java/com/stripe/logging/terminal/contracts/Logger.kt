package com.stripe.logging.terminal.contracts

/** The SDK's structured logger of traces [T] with results [R]. */
interface Logger<T, R>

package com.stripe.stripeterminal.internal.common.polling

import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.time.Clock
import kotlinx.coroutines.CoroutineDispatcher

/** Reads the reader's battery at intervals. */
interface ReaderBatteryInfoPoller

class DefaultReaderBatteryInfoPoller(
    val dispatcher: CoroutineDispatcher,
    val clock: Clock,
    val loggerFactory: LoggerFactory,
) : ReaderBatteryInfoPoller

package com.stripe.stripeterminal.internal.common.terminalsession.polling

import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.polling.ReaderBatteryInfoPoller
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExecutor
import kotlinx.coroutines.CoroutineScope

/** Makes the operations that read the reader's battery. */
interface ReaderBatteryInfoOperationFactory

/** Polls the connected reader's battery while a session runs. */
class DefaultReaderBatteryPollingManager(
    val operationFactory: Lazy<ReaderBatteryInfoOperationFactory>,
    val terminalOperationExecutor: Lazy<TerminalOperationExecutor>,
    val readerBatteryInfoPoller: ReaderBatteryInfoPoller,
    val statusManager: TerminalStatusManager,
    val scope: CoroutineScope,
)

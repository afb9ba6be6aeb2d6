package com.stripe.core.hardware.reactive.emv

import com.stripe.core.hardware.updates.ReaderConfigurationUpdateController
import com.stripe.device.DeviceInfoRepository
import com.stripe.hardware.emv.DomesticDebitAidsParser
import com.stripe.jvmcore.storage.SharedPrefs
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.restclient.CoreTransactionRepository
import kotlinx.coroutines.CoroutineScope

/** The reader's EMV configuration events, emitted in [scope]. */
class ReactiveConfigurationListener(val scope: CoroutineScope)

/** Keeps the reader's EMV configuration current. */
class ConfigurationHandler(
    val scope: CoroutineScope,
    val configurationUpdateController: ReaderConfigurationUpdateController,
    val deviceInfoRepository: DeviceInfoRepository,
    val sharedPrefs: SharedPrefs,
    val configListener: ReactiveConfigurationListener,
    val transactionRepository: CoreTransactionRepository,
    val domesticDebitAidsParser: DomesticDebitAidsParser,
    val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
)

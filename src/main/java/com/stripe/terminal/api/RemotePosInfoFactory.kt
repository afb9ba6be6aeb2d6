package com.stripe.terminal.api

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.uuid.UuidGenerator

/** Builds the point-of-sale info that a remote reader is told about. */
interface RemotePosInfoFactory

class DefaultRemotePosInfoFactory(
    val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    val uuidGenerator: UuidGenerator,
) : RemotePosInfoFactory

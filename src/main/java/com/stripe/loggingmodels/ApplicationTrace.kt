package com.stripe.loggingmodels

/** The trace that application log lines belong to. */
class ApplicationTrace

/** The result that closes an [ApplicationTrace]. */
class ApplicationTraceResult

/** The log level the SDK was started with. */
interface LogLevelProvider

package com.stripe.stripeterminal.internal.common.crpc

/** Makes the request context of the client-logger RPCs. */
interface LoggingCrpcRequestContextProviderFactory

package com.stripe.stripeterminal.internal.common.introspection

/** Checks that location services are on where the SDK needs them. */
interface LocationServicesValidator

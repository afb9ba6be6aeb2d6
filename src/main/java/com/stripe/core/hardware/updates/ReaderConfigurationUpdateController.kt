package com.stripe.core.hardware.updates

/** Installs configuration updates on the reader. */
interface ReaderConfigurationUpdateController

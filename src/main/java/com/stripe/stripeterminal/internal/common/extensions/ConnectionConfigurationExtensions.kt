package com.stripe.stripeterminal.internal.common.extensions

import com.stripe.stripeterminal.external.models.ConnectionConfiguration

/**
 * @return true if connection with the ConnectionConfiguration requires further setup prior to reader connection
 */
internal val ConnectionConfiguration.requiresProcessingBeforeConnect
    get() = this.isExternalUsbChannelConfiguration

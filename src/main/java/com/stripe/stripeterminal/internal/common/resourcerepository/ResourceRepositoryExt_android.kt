package com.stripe.stripeterminal.internal.common.resourcerepository

import com.stripe.stripeterminal.external.models.DiscoveryConfiguration

/**
 * Determines if the provided [DiscoveryConfiguration] should use the remote resource
 * repositories. This will always be `true` for [DiscoveryConfiguration.AppsOnDevicesDiscoveryConfiguration],
 * and based on `isSimulated` for [DiscoveryConfiguration.InternetDiscoveryConfiguration].
 */
val DiscoveryConfiguration.useRemoteResourceRepository: Boolean
  get() {
    // Simulated internet discovery, and every other configuration type, uses local repositories.
    return this is DiscoveryConfiguration.AppsOnDevicesDiscoveryConfiguration ||
      (this is DiscoveryConfiguration.InternetDiscoveryConfiguration && !this.isSimulated)
  }

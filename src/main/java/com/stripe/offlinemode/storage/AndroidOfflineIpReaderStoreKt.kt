@file:JvmName("AndroidOfflineIpReaderStoreKt")

package com.stripe.offlinemode.storage

import com.stripe.offlinemode.OfflineIpReaderStore
import com.stripe.stripeterminal.internal.common.extensions.DeviceTypeExtensions.isAndroidDevice

/**
 * Gets an android reader store.
 */
fun OfflineRepository.getIpReaderStore(): OfflineIpReaderStore {
  // Stored Android readers, optionally limited to the given location id
  return OfflineIpReaderStore { locationId ->
    discoverOfflineReaderList().filter {
      // A null locationId keeps every Android reader; otherwise readers with no location are left
      // out.
      it.deviceType.isAndroidDevice() && (locationId == null || it.location?.id == locationId)
    }
  }
}

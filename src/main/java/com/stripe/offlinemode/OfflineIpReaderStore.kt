package com.stripe.offlinemode

import com.stripe.stripeterminal.external.models.Reader

/** The Internet readers remembered for offline discovery. */
fun interface OfflineIpReaderStore {
    /** The readers at [locationId], or at every location when it is null. */
    fun getReaders(locationId: String?): List<Reader>
}

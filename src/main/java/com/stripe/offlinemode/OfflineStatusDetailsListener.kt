package com.stripe.offlinemode

import com.stripe.offlinemode.storage.OfflineRepository
import com.stripe.stripeterminal.external.models.NetworkStatus

/** Receives the offline status of a remote reader: its stored-request stats and network status. */
interface OfflineStatusDetailsListener {
    fun onOfflineStatusDetailsChanged(stats: OfflineRepository.Stats, networkStatus: NetworkStatus)

    /** Forgets the last status. */
    fun clear()
}

package com.stripe.offlinemode.storage

import com.stripe.stripeterminal.external.models.Reader
import kotlinx.coroutines.flow.Flow

/** Offline mode's stored readers and requests. */
interface OfflineRepository {
    /** The readers stored for discovery while offline. */
    fun discoverOfflineReaderList(): List<Reader>

    /** The stored-request stats of the simulated smart reader, on each change. */
    val simulatedSposOfflineRequestStatsFlow: Flow<Stats>

    /** How many requests are stored, and their amounts by currency. */
    data class Stats(val requestCount: Int, val amountsByCurrency: Map<String, Long> = emptyMap())
}

/** Relays a simulated remote reader's offline status while listening. */
interface SimulatedRemoteReaderOfflineStatusDetailsRepository {
    fun startListening()

    fun stopListening()
}

package com.stripe.offlinemode.storage

import com.stripe.offlinemode.OfflineStatusDetailsListener
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.Location
import com.stripe.stripeterminal.external.models.NetworkStatus
import com.stripe.stripeterminal.external.models.Reader
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class OfflineRepositoryRelaysTest {
    private val stats = MutableStateFlow(OfflineRepository.Stats(1))
    private val repository = object : OfflineRepository {
        override fun discoverOfflineReaderList() = listOf(
            Reader("r1", "S1", DeviceType.WISEPOS_E, location = Location("loc_a")),
            Reader("r2", "S2", DeviceType.STRIPE_S700, location = null),
            Reader("r3", "S3", DeviceType.STRIPE_M2, location = Location("loc_a")),
        )

        override val simulatedSposOfflineRequestStatsFlow = stats
    }

    @Test
    fun theIpReaderStoreKeepsAndroidReadersAtTheLocation() {
        val store = repository.getIpReaderStore()
        assertEquals(listOf("r1", "r2"), store.getReaders(null).map { it.id })
        assertEquals(listOf("r1"), store.getReaders("loc_a").map { it.id })
    }

    @Test
    fun statusIsRelayedOnceWhileListeningAndNotAfterStop() = runBlocking {
        val received = mutableListOf<Pair<Int, NetworkStatus>>()
        var cleared = 0
        val network = MutableStateFlow(NetworkStatus.ONLINE)
        val relay = DefaultSimulatedRemoteReaderOfflineStatusDetailsRepository(this, repository, { network },
            object : OfflineStatusDetailsListener {
                override fun onOfflineStatusDetailsChanged(stats: OfflineRepository.Stats, networkStatus: NetworkStatus) {
                    received += stats.requestCount to networkStatus
                }

                override fun clear() {
                    cleared++
                }
            })

        relay.startListening()
        relay.startListening()
        withTimeout(5_000) { while (received.size < 1) delay(10) }
        network.value = NetworkStatus.OFFLINE
        withTimeout(5_000) { while (received.size < 2) delay(10) }
        relay.stopListening()
        stats.value = OfflineRepository.Stats(2)
        delay(100)

        assertEquals(listOf(1 to NetworkStatus.ONLINE, 1 to NetworkStatus.OFFLINE), received)
        assertEquals(1, cleared)
    }
}

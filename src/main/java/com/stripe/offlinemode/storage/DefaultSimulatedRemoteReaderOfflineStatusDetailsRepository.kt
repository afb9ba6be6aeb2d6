/*
 * Forwards the simulated SPOS offline request stats from the repository, paired with the network
 * status, to a listener while listening is active. startListening launches one collecting
 * coroutine in the given scope and keeps its Job; stopListening cancels that Job and clears the
 * listener.
 */
package com.stripe.offlinemode.storage

import com.stripe.offlinemode.OfflineStatusDetailsListener
import com.stripe.stripeterminal.external.models.NetworkStatus
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class DefaultSimulatedRemoteReaderOfflineStatusDetailsRepository(
  private val scope: CoroutineScope,
  private val offlineRepository: OfflineRepository,
  private val networkStatusFlowProvider: Provider<Flow<NetworkStatus>>,
  private val remoteOfflineStatusDetailsListener: OfflineStatusDetailsListener
) : SimulatedRemoteReaderOfflineStatusDetailsRepository {
  private var job: Job? = null

  /**
   * Calling this again cancels the earlier collection first, so only one keeps collecting.
   */
  override fun startListening() {
    job?.cancel()
    job =
      scope.launch {
        // combine emits only after both flows have produced a value, then again whenever either
        // changes, reusing the other's latest value.
        combine(
          offlineRepository.simulatedSposOfflineRequestStatsFlow,
          networkStatusFlowProvider.get()
        ) { stats, networkStatus -> stats to networkStatus }
          .collect { (stats, networkStatus) ->
            remoteOfflineStatusDetailsListener.onOfflineStatusDetailsChanged(stats, networkStatus)
          }
      }
  }

  override fun stopListening() {
    job?.cancel()
    remoteOfflineStatusDetailsListener.clear()
  }
}

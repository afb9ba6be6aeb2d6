/*
 * Builds activation info for non-embedded readers. A tap-to-pay configuration takes its connection
 * type and expanded-location flag from its use case, while any other configuration gets the
 * defaults: a null connection type and expanded location on.
 */
package com.stripe.activate

import com.stripe.stripeterminal.external.models.ConnectionConfiguration

internal object NotEmbeddedReaderActivationProvider : ReaderActivationInfoProvider {
    override fun getInfo(connectionConfiguration: ConnectionConfiguration): ReaderActivationInfo {
        return when (connectionConfiguration) {
            is ConnectionConfiguration.TapToPayConnectionConfiguration ->
                ReaderActivationInfo.NotEmbedded(
                    connectionType = connectionConfiguration.useCase.toConnectionType(),
                    shouldActivateWithExpandedLocation = connectionConfiguration.useCase.shouldActivateWithExpandedLocation(),
                )

            else -> ReaderActivationInfo.NotEmbedded()
        }
    }
}

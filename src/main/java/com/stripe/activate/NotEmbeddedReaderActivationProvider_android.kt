/*
 * Maps a tap use case to activation settings: Pay gives the tap_to_pay connection type with
 * expanded-location activation, and Verify gives tap_to_verify without it.
 */
package com.stripe.activate

import com.stripe.proto.api.rest.ConnectionType
import com.stripe.stripeterminal.external.models.TapUseCase

internal fun TapUseCase.shouldActivateWithExpandedLocation(): Boolean {
    return when (this) {
        is TapUseCase.Pay -> true
        is TapUseCase.Verify -> false
    }
}

internal fun TapUseCase.toConnectionType(): ConnectionType {
    return when (this) {
        is TapUseCase.Pay -> ConnectionType.tap_to_pay
        is TapUseCase.Verify -> ConnectionType.tap_to_verify
    }
}

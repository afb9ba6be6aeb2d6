package com.stripe.stripeterminal.internal.common.extensions

import com.stripe.stripeterminal.external.models.DeviceType

object DeviceTypeExtensions {
    /** True for the smart readers that run Android. */
    fun DeviceType.isAndroidDevice(): Boolean = this == DeviceType.WISEPOS_E || this == DeviceType.STRIPE_S700
}

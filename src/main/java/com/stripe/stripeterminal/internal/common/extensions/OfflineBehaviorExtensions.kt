/*
 * Converts the SDK offline behavior enum to and from its CreatePaymentIntentOptions proto form,
 * matching the three shared cases one to one.
 */
package com.stripe.stripeterminal.internal.common.extensions

import com.stripe.proto.api.sdk.CreatePaymentIntentOptions
import com.stripe.stripeterminal.external.models.OfflineBehavior

internal fun OfflineBehavior.toOfflineBehaviorProto() = when (this) {
    OfflineBehavior.REQUIRE_ONLINE -> CreatePaymentIntentOptions.OfflineBehavior.REQUIRE_ONLINE
    OfflineBehavior.PREFER_ONLINE -> CreatePaymentIntentOptions.OfflineBehavior.PREFER_ONLINE
    OfflineBehavior.FORCE_OFFLINE -> CreatePaymentIntentOptions.OfflineBehavior.FORCE_OFFLINE
}

fun CreatePaymentIntentOptions.OfflineBehavior.toOfflineBehavior() = when (this) {
    CreatePaymentIntentOptions.OfflineBehavior.REQUIRE_ONLINE -> OfflineBehavior.REQUIRE_ONLINE
    CreatePaymentIntentOptions.OfflineBehavior.PREFER_ONLINE -> OfflineBehavior.PREFER_ONLINE
    CreatePaymentIntentOptions.OfflineBehavior.FORCE_OFFLINE -> OfflineBehavior.FORCE_OFFLINE
    // An invalid proto value falls back to REQUIRE_ONLINE rather than null, so this mapping always
    // yields a behavior; converting that result back gives REQUIRE_ONLINE, not the invalid value.
    CreatePaymentIntentOptions.OfflineBehavior.BEHAVIOR_INVALID -> OfflineBehavior.REQUIRE_ONLINE
}

package com.stripe.proto.api.sdk

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * The reader's network status in SDK messages.
 */
public enum class NetworkStatus(
  override val `value`: Int,
) : WireEnum {
  NETWORK_STATUS_INVALID(0),
  UNKNOWN(1),
  OFFLINE(2),
  ONLINE(3);

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<NetworkStatus> = object : EnumAdapter<NetworkStatus>(
      NetworkStatus::class,
      Syntax.PROTO_3,
      NETWORK_STATUS_INVALID
    ) {
      override fun fromValue(`value`: Int): NetworkStatus? = NetworkStatus.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): NetworkStatus? = when (`value`) {
      0 -> NETWORK_STATUS_INVALID
      1 -> UNKNOWN
      2 -> OFFLINE
      3 -> ONLINE
      else -> null
    }
  }
}

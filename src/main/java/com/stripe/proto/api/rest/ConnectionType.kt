package com.stripe.proto.api.rest

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * How a reader is connected, as the activation request names it.
 */
public enum class ConnectionType(
  override val `value`: Int,
) : WireEnum {
  connection_type_invalid(0),
  tap_to_pay(1),
  tap_to_verify(2);

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ConnectionType> = object : EnumAdapter<ConnectionType>(
      ConnectionType::class,
      Syntax.PROTO_3,
      connection_type_invalid
    ) {
      override fun fromValue(`value`: Int): ConnectionType? = ConnectionType.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): ConnectionType? = when (`value`) {
      0 -> connection_type_invalid
      1 -> tap_to_pay
      2 -> tap_to_verify
      else -> null
    }
  }
}

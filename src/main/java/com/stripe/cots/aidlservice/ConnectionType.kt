/*
 * Protobuf enum for two connection kinds, mapping each constant to its wire integer and back.
 */
package com.stripe.cots.aidlservice

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

public enum class ConnectionType(
  override val `value`: Int,
) : WireEnum {
  TAP_TO_PAY(0),
  TAP_TO_VERIFY(1),
  ;

  public companion object {
    /**
     * The Wire adapter uses TAP_TO_PAY as the proto3 identity value and hands decoding to
     * fromValue.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<ConnectionType> = object : EnumAdapter<ConnectionType>(
        ConnectionType::class,
        Syntax.PROTO_3,
        TAP_TO_PAY
    ) {
      override fun fromValue(`value`: Int): ConnectionType? = ConnectionType.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): ConnectionType? = when (value) {
      0 -> TAP_TO_PAY
      1 -> TAP_TO_VERIFY
      else -> null
    }
  }
}

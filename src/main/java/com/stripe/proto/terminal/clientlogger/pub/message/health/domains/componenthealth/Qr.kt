package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * The QR-payment components whose health is timed.
 */
public enum class Qr(
  override val `value`: Int,
) : WireEnum {
  QR_INVALID(0),
  QR_PAYMENT_METHOD_SELECTION(1);

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Qr> = object : EnumAdapter<Qr>(
      Qr::class,
      Syntax.PROTO_3,
      QR_INVALID
    ) {
      override fun fromValue(`value`: Int): Qr? = Qr.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): Qr? = when (`value`) {
      0 -> QR_INVALID
      1 -> QR_PAYMENT_METHOD_SELECTION
      else -> null
    }
  }
}

package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * How a timed component's work ended.
 */
public enum class ComponentHealthResultCodes(
  override val `value`: Int,
) : WireEnum {
  COMPONENT_HEALTH_RESULT_INVALID(0),
  COMPONENT_HEALTH_RESULT_SUCCESS(1),
  COMPONENT_HEALTH_RESULT_CANCELLED(2),
  COMPONENT_HEALTH_RESULT_TIMEOUT(3);

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ComponentHealthResultCodes> = object : EnumAdapter<ComponentHealthResultCodes>(
      ComponentHealthResultCodes::class,
      Syntax.PROTO_3,
      COMPONENT_HEALTH_RESULT_INVALID
    ) {
      override fun fromValue(`value`: Int): ComponentHealthResultCodes? = ComponentHealthResultCodes.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): ComponentHealthResultCodes? = when (`value`) {
      0 -> COMPONENT_HEALTH_RESULT_INVALID
      1 -> COMPONENT_HEALTH_RESULT_SUCCESS
      2 -> COMPONENT_HEALTH_RESULT_CANCELLED
      3 -> COMPONENT_HEALTH_RESULT_TIMEOUT
      else -> null
    }
  }
}

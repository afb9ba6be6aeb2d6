package com.stripe.payserver.lib.lpm_ui_platform.terminal

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * One payment method's display spec. No field of it is read in this tree: its fields arrive as unknown fields and are kept,
 * so a decoded message encodes back to the same bytes.
 */
public class PaymentMethodSpec(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PaymentMethodSpec, PaymentMethodSpec.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder = Builder().also { it.addUnknownFields(unknownFields) }

  public override fun equals(other: Any?): Boolean =
    other === this || (other is PaymentMethodSpec && unknownFields == other.unknownFields)

  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "PaymentMethodSpec{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): PaymentMethodSpec = PaymentMethodSpec(unknownFields)

  public class Builder : Message.Builder<PaymentMethodSpec, Builder>() {
    public override fun build(): PaymentMethodSpec = PaymentMethodSpec(buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PaymentMethodSpec> = object : ProtoAdapter<PaymentMethodSpec>(
      FieldEncoding.LENGTH_DELIMITED,
      PaymentMethodSpec::class,
      "type.googleapis.com/com.stripe.payserver.lib.lpm_ui_platform.terminal.PaymentMethodSpec",
      Syntax.PROTO_3,
      null,
      "com/stripe/payserver/lib/lpm_ui_platform/terminal/payment_method_specs.proto"
    ) {
      public override fun encodedSize(`value`: PaymentMethodSpec): Int = value.unknownFields.size

      public override fun encode(writer: ProtoWriter, `value`: PaymentMethodSpec) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: PaymentMethodSpec) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): PaymentMethodSpec =
        PaymentMethodSpec(reader.forEachTag { tag -> reader.readUnknownField(tag) })

      public override fun redact(`value`: PaymentMethodSpec): PaymentMethodSpec = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}

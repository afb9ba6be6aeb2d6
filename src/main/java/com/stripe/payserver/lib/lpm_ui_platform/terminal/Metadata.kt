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
 * The metadata of a payment method spec list. No field of it is read in this tree: its fields arrive as unknown fields and are kept,
 * so a decoded message encodes back to the same bytes.
 */
public class Metadata(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Metadata, Metadata.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder = Builder().also { it.addUnknownFields(unknownFields) }

  public override fun equals(other: Any?): Boolean =
    other === this || (other is Metadata && unknownFields == other.unknownFields)

  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "Metadata{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): Metadata = Metadata(unknownFields)

  public class Builder : Message.Builder<Metadata, Builder>() {
    public override fun build(): Metadata = Metadata(buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Metadata> = object : ProtoAdapter<Metadata>(
      FieldEncoding.LENGTH_DELIMITED,
      Metadata::class,
      "type.googleapis.com/com.stripe.payserver.lib.lpm_ui_platform.terminal.Metadata",
      Syntax.PROTO_3,
      null,
      "com/stripe/payserver/lib/lpm_ui_platform/terminal/payment_method_specs.proto"
    ) {
      public override fun encodedSize(`value`: Metadata): Int = value.unknownFields.size

      public override fun encode(writer: ProtoWriter, `value`: Metadata) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: Metadata) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): Metadata =
        Metadata(reader.forEachTag { tag -> reader.readUnknownField(tag) })

      public override fun redact(`value`: Metadata): Metadata = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}

package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.reader

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * A reader health scope. No field of it is read in this tree: its fields arrive as unknown fields and are kept,
 * so a decoded message encodes back to the same bytes.
 */
public class PaymentsScope(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PaymentsScope, PaymentsScope.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder = Builder().also { it.addUnknownFields(unknownFields) }

  public override fun equals(other: Any?): Boolean =
    other === this || (other is PaymentsScope && unknownFields == other.unknownFields)

  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "PaymentsScope{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): PaymentsScope = PaymentsScope(unknownFields)

  public class Builder : Message.Builder<PaymentsScope, Builder>() {
    public override fun build(): PaymentsScope = PaymentsScope(buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PaymentsScope> = object : ProtoAdapter<PaymentsScope>(
      FieldEncoding.LENGTH_DELIMITED,
      PaymentsScope::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.health.domains.reader.PaymentsScope",
      Syntax.PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/message/health/domains/reader/reader_health.proto"
    ) {
      public override fun encodedSize(`value`: PaymentsScope): Int = value.unknownFields.size

      public override fun encode(writer: ProtoWriter, `value`: PaymentsScope) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: PaymentsScope) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): PaymentsScope =
        PaymentsScope(reader.forEachTag { tag -> reader.readUnknownField(tag) })

      public override fun redact(`value`: PaymentsScope): PaymentsScope = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}

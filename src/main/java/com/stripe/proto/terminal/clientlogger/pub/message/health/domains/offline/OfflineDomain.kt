package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * The offline-mode domain of the health logs. No field of it is read in this tree: its fields arrive as unknown fields and are kept,
 * so a decoded message encodes back to the same bytes.
 */
public class OfflineDomain(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<OfflineDomain, OfflineDomain.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder = Builder().also { it.addUnknownFields(unknownFields) }

  public override fun equals(other: Any?): Boolean =
    other === this || (other is OfflineDomain && unknownFields == other.unknownFields)

  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "OfflineDomain{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): OfflineDomain = OfflineDomain(unknownFields)

  public class Builder : Message.Builder<OfflineDomain, Builder>() {
    public override fun build(): OfflineDomain = OfflineDomain(buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<OfflineDomain> = object : ProtoAdapter<OfflineDomain>(
      FieldEncoding.LENGTH_DELIMITED,
      OfflineDomain::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain",
      Syntax.PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/message/health/domains/offline/offline_health.proto"
    ) {
      public override fun encodedSize(`value`: OfflineDomain): Int = value.unknownFields.size

      public override fun encode(writer: ProtoWriter, `value`: OfflineDomain) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: OfflineDomain) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): OfflineDomain =
        OfflineDomain(reader.forEachTag { tag -> reader.readUnknownField(tag) })

      public override fun redact(`value`: OfflineDomain): OfflineDomain = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}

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
public class BootScope(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<BootScope, BootScope.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder = Builder().also { it.addUnknownFields(unknownFields) }

  public override fun equals(other: Any?): Boolean =
    other === this || (other is BootScope && unknownFields == other.unknownFields)

  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "BootScope{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): BootScope = BootScope(unknownFields)

  public class Builder : Message.Builder<BootScope, Builder>() {
    public override fun build(): BootScope = BootScope(buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BootScope> = object : ProtoAdapter<BootScope>(
      FieldEncoding.LENGTH_DELIMITED,
      BootScope::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.health.domains.reader.BootScope",
      Syntax.PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/message/health/domains/reader/reader_health.proto"
    ) {
      public override fun encodedSize(`value`: BootScope): Int = value.unknownFields.size

      public override fun encode(writer: ProtoWriter, `value`: BootScope) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: BootScope) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): BootScope =
        BootScope(reader.forEachTag { tag -> reader.readUnknownField(tag) })

      public override fun redact(`value`: BootScope): BootScope = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}

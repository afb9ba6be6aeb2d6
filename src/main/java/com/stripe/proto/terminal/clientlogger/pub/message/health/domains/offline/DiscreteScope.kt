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
 * A discrete (one-off) event scope of the offline-mode health logs. No field of it is read in this tree: its fields arrive as unknown fields and are kept,
 * so a decoded message encodes back to the same bytes.
 */
public class DiscreteScope(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<DiscreteScope, DiscreteScope.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder = Builder().also { it.addUnknownFields(unknownFields) }

  public override fun equals(other: Any?): Boolean =
    other === this || (other is DiscreteScope && unknownFields == other.unknownFields)

  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "DiscreteScope{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): DiscreteScope = DiscreteScope(unknownFields)

  public class Builder : Message.Builder<DiscreteScope, Builder>() {
    public override fun build(): DiscreteScope = DiscreteScope(buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DiscreteScope> = object : ProtoAdapter<DiscreteScope>(
      FieldEncoding.LENGTH_DELIMITED,
      DiscreteScope::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.health.domains.offline.DiscreteScope",
      Syntax.PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/message/health/domains/offline/offline_health.proto"
    ) {
      public override fun encodedSize(`value`: DiscreteScope): Int = value.unknownFields.size

      public override fun encode(writer: ProtoWriter, `value`: DiscreteScope) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: DiscreteScope) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): DiscreteScope =
        DiscreteScope(reader.forEachTag { tag -> reader.readUnknownField(tag) })

      public override fun redact(`value`: DiscreteScope): DiscreteScope = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}

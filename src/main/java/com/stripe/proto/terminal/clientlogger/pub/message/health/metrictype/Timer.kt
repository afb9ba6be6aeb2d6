package com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * A duration metric of the health logs. No field of it is read in this tree: its fields arrive as unknown fields and are kept,
 * so a decoded message encodes back to the same bytes.
 */
public class Timer(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Timer, Timer.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder = Builder().also { it.addUnknownFields(unknownFields) }

  public override fun equals(other: Any?): Boolean =
    other === this || (other is Timer && unknownFields == other.unknownFields)

  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "Timer{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): Timer = Timer(unknownFields)

  public class Builder : Message.Builder<Timer, Builder>() {
    public override fun build(): Timer = Timer(buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Timer> = object : ProtoAdapter<Timer>(
      FieldEncoding.LENGTH_DELIMITED,
      Timer::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.health.metrictype.Timer",
      Syntax.PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/message/health/metrictype/metric_type.proto"
    ) {
      public override fun encodedSize(`value`: Timer): Int = value.unknownFields.size

      public override fun encode(writer: ProtoWriter, `value`: Timer) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: Timer) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): Timer =
        Timer(reader.forEachTag { tag -> reader.readUnknownField(tag) })

      public override fun redact(`value`: Timer): Timer = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}

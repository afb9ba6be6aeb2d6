package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import okio.ByteString

/**
 * A connection event between the point of sale and its reader. No field of it is read in this tree: its fields arrive as unknown fields and are kept,
 * so a decoded message encodes back to the same bytes.
 */
public class PosConnectivityEvent(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PosConnectivityEvent, PosConnectivityEvent.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder = Builder().also { it.addUnknownFields(unknownFields) }

  public override fun equals(other: Any?): Boolean =
    other === this || (other is PosConnectivityEvent && unknownFields == other.unknownFields)

  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "PosConnectivityEvent{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): PosConnectivityEvent = PosConnectivityEvent(unknownFields)

  public class Builder : Message.Builder<PosConnectivityEvent, Builder>() {
    public override fun build(): PosConnectivityEvent = PosConnectivityEvent(buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PosConnectivityEvent> = object : ProtoAdapter<PosConnectivityEvent>(
      FieldEncoding.LENGTH_DELIMITED,
      PosConnectivityEvent::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent",
      Syntax.PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/pos_connectivity.proto"
    ) {
      public override fun encodedSize(`value`: PosConnectivityEvent): Int = value.unknownFields.size

      public override fun encode(writer: ProtoWriter, `value`: PosConnectivityEvent) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: PosConnectivityEvent) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): PosConnectivityEvent =
        PosConnectivityEvent(reader.forEachTag { tag -> reader.readUnknownField(tag) })

      public override fun redact(`value`: PosConnectivityEvent): PosConnectivityEvent = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }

  public enum class ConnectionMode(
    override val `value`: Int,
  ) : WireEnum {
    CONNECTION_MODE_INVALID(0),
    BLUETOOTH(1),
    USB(2),
    INTERNET(3),
    TAP_TO_PAY(4),
    HANDOFF(5),
    EMBEDDED(6),
    EXTERNAL_CHANNEL(7);

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<ConnectionMode> = object : EnumAdapter<ConnectionMode>(
        ConnectionMode::class,
        Syntax.PROTO_3,
        CONNECTION_MODE_INVALID
      ) {
        override fun fromValue(`value`: Int): ConnectionMode? = ConnectionMode.fromValue(`value`)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): ConnectionMode? = when (`value`) {
        0 -> CONNECTION_MODE_INVALID
        1 -> BLUETOOTH
        2 -> USB
        3 -> INTERNET
        4 -> TAP_TO_PAY
        5 -> HANDOFF
        6 -> EMBEDDED
        7 -> EXTERNAL_CHANNEL
        else -> null
      }
    }
  }
}

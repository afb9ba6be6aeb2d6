package com.stripe.proto.model.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * The device that sends a request. No field of it is read in this tree: its fields arrive as unknown fields and are kept,
 * so a decoded message encodes back to the same bytes.
 */
public class DeviceInfo(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<DeviceInfo, DeviceInfo.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder = Builder().also { it.addUnknownFields(unknownFields) }

  public override fun equals(other: Any?): Boolean =
    other === this || (other is DeviceInfo && unknownFields == other.unknownFields)

  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "DeviceInfo{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): DeviceInfo = DeviceInfo(unknownFields)

  public class Builder : Message.Builder<DeviceInfo, Builder>() {
    public override fun build(): DeviceInfo = DeviceInfo(buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DeviceInfo> = object : ProtoAdapter<DeviceInfo>(
      FieldEncoding.LENGTH_DELIMITED,
      DeviceInfo::class,
      "type.googleapis.com/com.stripe.proto.model.common.DeviceInfo",
      Syntax.PROTO_3,
      null,
      "src/proto/com/stripe/proto/model/common/device_info.proto"
    ) {
      public override fun encodedSize(`value`: DeviceInfo): Int = value.unknownFields.size

      public override fun encode(writer: ProtoWriter, `value`: DeviceInfo) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: DeviceInfo) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): DeviceInfo =
        DeviceInfo(reader.forEachTag { tag -> reader.readUnknownField(tag) })

      public override fun redact(`value`: DeviceInfo): DeviceInfo = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}

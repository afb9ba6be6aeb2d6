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
 * The version of the client that sends a request. No field of it is read in this tree: its fields arrive as unknown fields and are kept,
 * so a decoded message encodes back to the same bytes.
 */
public class VersionInfoPb(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<VersionInfoPb, VersionInfoPb.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder = Builder().also { it.addUnknownFields(unknownFields) }

  public override fun equals(other: Any?): Boolean =
    other === this || (other is VersionInfoPb && unknownFields == other.unknownFields)

  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "VersionInfoPb{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): VersionInfoPb = VersionInfoPb(unknownFields)

  public class Builder : Message.Builder<VersionInfoPb, Builder>() {
    public override fun build(): VersionInfoPb = VersionInfoPb(buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<VersionInfoPb> = object : ProtoAdapter<VersionInfoPb>(
      FieldEncoding.LENGTH_DELIMITED,
      VersionInfoPb::class,
      "type.googleapis.com/com.stripe.proto.model.common.VersionInfoPb",
      Syntax.PROTO_3,
      null,
      "src/proto/com/stripe/proto/model/common/version_info.proto"
    ) {
      public override fun encodedSize(`value`: VersionInfoPb): Int = value.unknownFields.size

      public override fun encode(writer: ProtoWriter, `value`: VersionInfoPb) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: VersionInfoPb) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): VersionInfoPb =
        VersionInfoPb(reader.forEachTag { tag -> reader.readUnknownField(tag) })

      public override fun redact(`value`: VersionInfoPb): VersionInfoPb = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}

/*
 * Represents a proto3 message with one string field, admin_operation_id at tag 1, as an immutable
 * Wire message. It has a Builder for piecewise construction and a companion ADAPTER that sizes,
 * encodes, decodes and redacts it. Decoding keeps tags it does not recognize as unknownFields
 * bytes. equals, hashCode, copy and newBuilder all carry those bytes along, so unrecognized data
 * survives a decode and re-encode. An empty id is the proto3 default and is never written to the
 * wire.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.boot

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.stripe.bbpos.bbdevice.WireProtoHelper
import kotlin.jvm.JvmField
import okio.ByteString
import java.io.IOException

class AdminOperationMetadata(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
    jsonName = "adminOperationId",
  )
  @JvmField
  public val admin_operation_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AdminOperationMetadata, AdminOperationMetadata.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder = Builder().also {
    it.admin_operation_id = admin_operation_id
    it.addUnknownFields(unknownFields)
  }

  public fun copy(admin_operation_id: String = this.admin_operation_id, unknownFields: ByteString =
      this.unknownFields): AdminOperationMetadata = AdminOperationMetadata(admin_operation_id,
      unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AdminOperationMetadata) return false
    if (unknownFields != other.unknownFields) return false
    if (admin_operation_id != other.admin_operation_id) return false
    return true
  }

  override fun hashCode(): Int {
    // The hashCode field caches the result, and 0 means not yet computed, so a message whose real
    // hash is 0 recomputes on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + admin_operation_id.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    WireProtoHelper.appendStringField(admin_operation_id, StringBuilder("admin_operation_id="), result)
    return result.joinToString(prefix = "AdminOperationMetadata{", separator = ", ", postfix =
        "}")
  }

  public class Builder : Message.Builder<AdminOperationMetadata, Builder>() {
    @JvmField
    public var admin_operation_id: String = ""

    override fun build(): AdminOperationMetadata = AdminOperationMetadata(admin_operation_id,
        buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<AdminOperationMetadata> = object :
        ProtoAdapter<AdminOperationMetadata>(
      FieldEncoding.LENGTH_DELIMITED,
      AdminOperationMetadata::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.boot.AdminOperationMetadata",
      Syntax.PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/boot/boot_model.proto"
    ) {
      override fun encodedSize(`value`: AdminOperationMetadata): Int {
        var size = value.unknownFields.size
        // An empty id adds nothing, so a default message with no unknown fields encodes to zero
        // bytes.
        if (value.admin_operation_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.admin_operation_id)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: AdminOperationMetadata) {
        if (value.admin_operation_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.admin_operation_id)
        // The forward writer emits the known field first and the unknown bytes after it.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: AdminOperationMetadata) {
        // ReverseProtoWriter builds output back to front, so writing unknownFields first puts them
        // last, matching the forward encode's byte order.
        writer.writeBytes(value.unknownFields)
        if (value.admin_operation_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.admin_operation_id)
      }

      override fun decode(reader: ProtoReader): AdminOperationMetadata {
        var admin_operation_id: String = ""
        // If tag 1 appears more than once, each occurrence overwrites the last, so the final value
        // wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Every tag other than 1 goes to readUnknownField and is collected into the returned
            // unknownFields.
            1 -> admin_operation_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AdminOperationMetadata(admin_operation_id, unknownFields)
      }

      // Redaction only drops unknownFields. The id is kept as is, since the field carries no
      // redaction marker.
      override fun redact(`value`: AdminOperationMetadata): AdminOperationMetadata = value.copy(
          unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}

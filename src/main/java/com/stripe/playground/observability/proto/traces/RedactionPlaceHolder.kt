/*
 * Defines a proto3 message with one boolean field, redacted (tag 1), along with the Builder, copy,
 * equals, hashCode and toString that all Wire messages carry. The companion ADAPTER encodes the
 * flag only when it is true, following proto3's rule of omitting default values, and keeps
 * unrecognised fields as raw bytes. A decoded message therefore reads false whenever tag 1 is
 * missing.
 */
package com.stripe.playground.observability.proto.traces

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class RedactionPlaceHolder(
  redacted: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RedactionPlaceHolder, RedactionPlaceHolder.Builder>(ADAPTER, unknownFields) {
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
  )
  /**
   * Defaults to false, which is also the value the decoder returns when tag 1 is absent from the
   * input.
   */
  @JvmField
  val redacted: Boolean = redacted

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.redacted = redacted
    builder.addUnknownFields(unknownFields)
    return builder
  }

  fun copy(redacted: Boolean = this.redacted, unknownFields: ByteString = this.unknownFields):
      RedactionPlaceHolder = RedactionPlaceHolder(redacted, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RedactionPlaceHolder) return false
    if (unknownFields != other.unknownFields) return false
    if (redacted != other.redacted) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // The hash combines the unknown bytes with the flag and is cached the same way, so a
      // combined result of 0 is recomputed each time.
      result = result * 37 + redacted.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Unlike omitted proto fields, the flag is always printed, so a default instance shows
    // RedactionPlaceHolder{redacted=false}.
    result += """redacted=$redacted"""
    return result.joinToString(prefix = "RedactionPlaceHolder{", separator = ", ", postfix = "}")
  }

  class Builder : Message.Builder<RedactionPlaceHolder, Builder>() {
    @JvmField
    var redacted: Boolean = false

    override fun build(): RedactionPlaceHolder = RedactionPlaceHolder(redacted, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RedactionPlaceHolder> = object :
        ProtoAdapter<RedactionPlaceHolder>(
          FieldEncoding.LENGTH_DELIMITED,
          RedactionPlaceHolder::class,
          "type.googleapis.com/com.stripe.terminal.redaction.RedactionPlaceHolder",
          Syntax.PROTO_3,
          null,
          "redaction_placeholder.proto"
        ) {
      override fun encodedSize(value: RedactionPlaceHolder): Int {
        var size = value.unknownFields.size
        // A false flag adds no bytes. A true flag adds 2 bytes, one for the tag-1 varint key and
        // one for the bool value, plus the length of any unknown bytes.
        if (value.redacted != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.redacted)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RedactionPlaceHolder) {
        if (value.redacted != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.redacted)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer takes the fields in the opposite order from the forward encode, so both
      // produce the flag first and the unknown bytes after it.
      override fun encode(writer: ReverseProtoWriter, value: RedactionPlaceHolder) {
        writer.writeBytes(value.unknownFields)
        if (value.redacted != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.redacted)
      }

      override fun decode(reader: ProtoReader): RedactionPlaceHolder {
        var redacted = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 repeats, the last value read wins.
            1 -> redacted = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RedactionPlaceHolder(
          redacted = redacted,
          unknownFields = unknownFields
        )
      }

      // The flag is kept as is, and only the unknown bytes are cleared, because the flag carries
      // no field that needs hiding.
      override fun redact(value: RedactionPlaceHolder): RedactionPlaceHolder =
        value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}

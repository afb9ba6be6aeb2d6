/*
 * Holds one optional Timer under tag 1 as a protobuf message, which the companion ADAPTER sizes,
 * encodes, decodes and redacts. Decoding walks the tags, keeps a tag-1 value and stores every
 * other tag as raw unknownFields bytes. Encoding writes those bytes back after the known field, so
 * fields this schema lacks survive a round trip. equals, hashCode and redact all handle
 * unknownFields as well as print_bitmap.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.printer

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Timer
import okio.ByteString

/**
 * print_bitmap is declared in oneof "event", which has only this one member here, so null means no
 * event is set.
 */
class PrintContentScope(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Timer#ADAPTER",
    jsonName = "printBitmap",
    oneofName = "event",
    schemaIndex = 0
  )
  @JvmField
  val print_bitmap: Timer? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PrintContentScope, PrintContentScope.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.print_bitmap = print_bitmap
    builder.addUnknownFields(unknownFields)
    return builder
  }

  fun copy(
    print_bitmap: Timer? = this.print_bitmap,
    unknownFields: ByteString = this.unknownFields
  ): PrintContentScope = PrintContentScope(print_bitmap, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PrintContentScope) return false
    // Two messages with the same print_bitmap but different preserved unknown bytes compare
    // unequal.
    if (unknownFields != other.unknownFields) return false
    if (print_bitmap != other.print_bitmap) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode is a cache field inherited from Message, where 0 means not yet computed; a message
    // whose computed hash is 0 therefore recomputes on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (print_bitmap?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null field is left out, so an empty message prints as PrintContentScope{}.
    if (print_bitmap != null) result += """print_bitmap=$print_bitmap"""
    return result.joinToString(prefix = "PrintContentScope{", separator = ", ", postfix = "}")
  }

  class Builder : Message.Builder<PrintContentScope, Builder>() {
    @JvmField
    var print_bitmap: Timer? = null

    override fun build(): PrintContentScope = PrintContentScope(
      print_bitmap = print_bitmap,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PrintContentScope> =
        object : ProtoAdapter<PrintContentScope>(
      FieldEncoding.LENGTH_DELIMITED, 
      PrintContentScope::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.health.domains.printer.PrintContentScope", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/health/domains/printer/printer_health.proto"
    ) {
      override fun encodedSize(`value`: PrintContentScope): Int {
        var size = value.unknownFields.size
        // Wire's encodedSizeWithTag returns 0 for a null value, so an unset field adds nothing
        // beyond the unknown bytes.
        size += Timer.ADAPTER.encodedSizeWithTag(1, value.print_bitmap)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PrintContentScope) {
        Timer.ADAPTER.encodeWithTag(writer, 1, value.print_bitmap)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds output back to front, so the unknown bytes are written first
      // here and land after tag 1, matching the forward encoder.
      override fun encode(writer: ReverseProtoWriter, `value`: PrintContentScope) {
        writer.writeBytes(value.unknownFields)
        Timer.ADAPTER.encodeWithTag(writer, 1, value.print_bitmap)
      }

      override fun decode(reader: ProtoReader): PrintContentScope {
        var print_bitmap: Timer? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, each decode overwrites the earlier value, so the
            // last one is kept.
            1 -> print_bitmap = Timer.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PrintContentScope(
          print_bitmap = print_bitmap,
          unknownFields = unknownFields
        )
      }

      // Drops all unknown bytes and hands the nested Timer to its own redact; a null field stays
      // null.
      override fun redact(`value`: PrintContentScope): PrintContentScope = value.copy(
        print_bitmap = value.print_bitmap?.let(Timer.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

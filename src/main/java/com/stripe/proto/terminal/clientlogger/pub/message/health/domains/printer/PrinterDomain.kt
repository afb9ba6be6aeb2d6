/*
 * Wraps an optional PrintContentScope under tag 1 as a protobuf message, so the nesting runs
 * PrinterDomain, then PrintContentScope, then Timer. ADAPTER delegates the nested field to
 * PrintContentScope.ADAPTER and carries tags it does not know as raw unknownFields bytes, written
 * back after tag 1. Builder and newBuilder give a mutable path to the same two values, and copy
 * rebuilds the message directly.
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
import okio.ByteString

/**
 * print_content belongs to oneof "scope", which has only this member here; null means the message
 * holds no scope.
 */
class PrinterDomain(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.printer.PrintContentScope#ADAPTER",
    jsonName = "printContent",
    oneofName = "scope",
    schemaIndex = 0
  )
  @JvmField
  val print_content: PrintContentScope? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PrinterDomain, PrinterDomain.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.print_content = print_content
    // The unknown bytes go to the builder as well, so calling build() on an unchanged builder
    // yields a message equal to this one.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * With the defaults, copy() and no arguments gives an equal new instance that points to the same
   * PrintContentScope object.
   */
  fun copy(
    print_content: PrintContentScope? = this.print_content,
    unknownFields: ByteString = this.unknownFields
  ): PrinterDomain = PrinterDomain(print_content, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PrinterDomain) return false
    if (unknownFields != other.unknownFields) return false
    if (print_content != other.print_content) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // With unknown-field hash h and no print_content, the result is h * 37 + 0.
      result = result * 37 + (print_content?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (print_content != null) result += """print_content=$print_content"""
    return result.joinToString(prefix = "PrinterDomain{", separator = ", ", postfix = "}")
  }

  class Builder : Message.Builder<PrinterDomain, Builder>() {
    @JvmField
    var print_content: PrintContentScope? = null

    /**
     * buildUnknownFields returns the bytes added through addUnknownFields, which keeps foreign
     * fields through a newBuilder and build cycle.
     */
    override fun build(): PrinterDomain = PrinterDomain(
      print_content = print_content,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PrinterDomain> =
        object : ProtoAdapter<PrinterDomain>(
      FieldEncoding.LENGTH_DELIMITED, 
      PrinterDomain::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.health.domains.printer.PrinterDomain", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/health/domains/printer/printer_health.proto"
    ) {
      override fun encodedSize(`value`: PrinterDomain): Int {
        var size = value.unknownFields.size
        // The size must match what encode writes: the unknown bytes plus tag 1 with its
        // length-prefixed nested message.
        size += PrintContentScope.ADAPTER.encodedSizeWithTag(1, value.print_content)
        return size
      }

      // The forward writer emits tag 1 first and the unknown bytes after it.
      override fun encode(writer: ProtoWriter, `value`: PrinterDomain) {
        PrintContentScope.ADAPTER.encodeWithTag(writer, 1, value.print_content)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PrinterDomain) {
        writer.writeBytes(value.unknownFields)
        PrintContentScope.ADAPTER.encodeWithTag(writer, 1, value.print_content)
      }

      override fun decode(reader: ProtoReader): PrinterDomain {
        var print_content: PrintContentScope? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 replaces the earlier nested message instead of merging into it.
            1 -> print_content = PrintContentScope.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PrinterDomain(
          print_content = print_content,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses: PrintContentScope's redact in turn redacts its Timer and clears its
      // own unknown bytes.
      override fun redact(`value`: PrinterDomain): PrinterDomain = value.copy(
        print_content = value.print_content?.let(PrintContentScope.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

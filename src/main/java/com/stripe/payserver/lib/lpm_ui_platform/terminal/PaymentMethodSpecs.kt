/*
 * Defines an immutable proto3 message that holds a repeated list of PaymentMethodSpec entries (tag
 * 1) and an optional Metadata (tag 2), and keeps any unrecognised wire bytes in unknownFields so
 * they survive a decode and re-encode. The companion ADAPTER turns the message into bytes and
 * back, and it sizes, encodes and decodes every field by delegating to the nested types' own
 * adapters. Builder and copy create new instances rather than changing one. equals and hashCode
 * cover both fields and the unknown bytes.
 */
package com.stripe.payserver.lib.lpm_ui_platform.terminal

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class PaymentMethodSpecs(
  payment_method_specs: List<PaymentMethodSpec> = emptyList(),
  metadata: Metadata? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PaymentMethodSpecs, PaymentMethodSpecs.Builder>(ADAPTER, unknownFields) {
  @WireField(
      tag = 1,
      adapter = "com.stripe.payserver.lib.lpm_ui_platform.terminal.PaymentMethodSpec#ADAPTER",
      jsonName = "paymentMethodSpecs",
      label = WireField.Label.REPEATED,
      schemaIndex = 0,
  )
  /**
   * The list is stored through immutableCopyOf, so changes the caller later makes to the list it
   * passed in do not reach this message.
   */
  @JvmField
  val payment_method_specs: List<PaymentMethodSpec> =
      immutableCopyOf("payment_method_specs", payment_method_specs)

  @WireField(
      tag = 2,
      adapter = "com.stripe.payserver.lib.lpm_ui_platform.terminal.Metadata#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
  )
  /**
   * Null means the field is absent, and encodedSize and both encode methods then write nothing for
   * tag 2.
   */
  @JvmField
  val metadata: Metadata? = metadata

  override fun newBuilder(): Builder {
    val builder = Builder()
    // The builder receives the same list reference, so changing specs means assigning a new list
    // to the builder field.
    builder.payment_method_specs = payment_method_specs
    builder.metadata = metadata
    builder.addUnknownFields(unknownFields)
    return builder
  }

  fun copy(
    payment_method_specs: List<PaymentMethodSpec> = this.payment_method_specs,
    metadata: Metadata? = this.metadata,
    unknownFields: ByteString = this.unknownFields,
  ): PaymentMethodSpecs = PaymentMethodSpecs(payment_method_specs, metadata, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PaymentMethodSpecs) return false
    // Unknown bytes count toward equality, so two messages with identical known fields but
    // different preserved unknown data are not equal.
    if (unknownFields != other.unknownFields) return false
    if (payment_method_specs != other.payment_method_specs) return false
    if (metadata != other.metadata) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class, and 0 marks it as not yet computed; a result that
    // really is 0 is recomputed on every call. The value is ((hash(unknown) * 37) + hash(list)) *
    // 37 + hash(metadata), and a null metadata contributes 0.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + payment_method_specs.hashCode()
      result = result * 37 + (metadata?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Empty and null fields are left out, so an empty message prints as PaymentMethodSpecs{}.
    if (payment_method_specs.isNotEmpty())
        result += """payment_method_specs=$payment_method_specs"""
    if (metadata != null) result += """metadata=$metadata"""
    return result.joinToString(prefix = "PaymentMethodSpecs{", separator = ", ", postfix = "}")
  }

  class Builder : Message.Builder<PaymentMethodSpecs, Builder>() {
    @JvmField
    var payment_method_specs: List<PaymentMethodSpec> = emptyList()

    @JvmField
    var metadata: Metadata? = null

    override fun build(): PaymentMethodSpecs =
      PaymentMethodSpecs(payment_method_specs, metadata, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PaymentMethodSpecs> = object :
        ProtoAdapter<PaymentMethodSpecs>(
          FieldEncoding.LENGTH_DELIMITED,
          PaymentMethodSpecs::class,
          "type.googleapis.com/com.stripe.payserver.lib.lpm_ui_platform.terminal.PaymentMethodSpecs",
          Syntax.PROTO_3,
          null,
          "lib/lpm_ui_platform/terminal/proto/terminal_payment_method_specs.proto",
      ) {
      // The total must match what encode writes; an empty list adds 0 bytes and a null metadata
      // adds nothing.
      override fun encodedSize(value: PaymentMethodSpecs): Int {
        var size = value.unknownFields.size
        size += PaymentMethodSpec.ADAPTER.asRepeated().encodedSizeWithTag(1,
            value.payment_method_specs)
        size += value.metadata?.let { Metadata.ADAPTER.encodedSizeWithTag(2, it) } ?: 0
        return size
      }

      override fun encode(writer: ProtoWriter, value: PaymentMethodSpecs) {
        PaymentMethodSpec.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.payment_method_specs)
        if (value.metadata != null) Metadata.ADAPTER.encodeWithTag(writer, 2, value.metadata)
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter fills from the end, so fields are written in reverse (unknown bytes,
      // then tag 2, then tag 1) to produce the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PaymentMethodSpecs) {
        writer.writeBytes(value.unknownFields)
        if (value.metadata != null) Metadata.ADAPTER.encodeWithTag(writer, 2, value.metadata)
        PaymentMethodSpec.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.payment_method_specs)
      }

      override fun decode(reader: ProtoReader): PaymentMethodSpecs {
        val payment_method_specs = mutableListOf<PaymentMethodSpec>()
        var metadata: Metadata? = null
        // forEachTag walks every field and returns the bytes kept by readUnknownField; tag 1 may
        // repeat and each occurrence appends one spec in wire order.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> payment_method_specs.add(PaymentMethodSpec.ADAPTER.decode(reader))
            // If tag 2 appears more than once, this assignment keeps only the last decoded
            // Metadata.
            2 -> metadata = Metadata.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PaymentMethodSpecs(
          payment_method_specs = payment_method_specs,
          metadata = metadata,
          unknownFields = unknownFields
        )
      }

      // Each spec and the metadata go through their own adapter's redaction, and the unknown bytes
      // are dropped, because their contents cannot be inspected.
      override fun redact(value: PaymentMethodSpecs): PaymentMethodSpecs =
        value.copy(
          payment_method_specs =
              value.payment_method_specs.redactElements(PaymentMethodSpec.ADAPTER),
          metadata = value.metadata?.let(Metadata.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
    }

    private const val serialVersionUID: Long = 0L
  }
}

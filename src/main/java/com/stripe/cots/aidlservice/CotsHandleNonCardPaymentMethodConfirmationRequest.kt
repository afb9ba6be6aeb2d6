/*
 * Protobuf request carrying a payment method type string, its raw data bytes and a restartable
 * flag, plus any unknown fields. The companion's Wire adapter sizes, encodes and decodes it under
 * proto3 rules. Under those rules a field holding its default (empty string, empty bytes or false)
 * is left off the wire, and decoding an absent field gives back that same default. newBuilder,
 * Builder.build and copy move all four values between instances, and equality and hashing compare
 * all four.
 */
package com.stripe.cots.aidlservice

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * The tags 1, 2 and 3 in the field annotations must match the branches in the adapter's encode and
 * decode methods. OMIT_IDENTITY means a field holding its default value is not written.
 */
public class CotsHandleNonCardPaymentMethodConfirmationRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  public val paymentMethodType: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  @JvmField
  public val paymentMethodData: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  @JvmField
  public val transactionIsRestartable: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CotsHandleNonCardPaymentMethodConfirmationRequest,
    CotsHandleNonCardPaymentMethodConfirmationRequest.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.paymentMethodType = paymentMethodType
    builder.paymentMethodData = paymentMethodData
    builder.transactionIsRestartable = transactionIsRestartable
    // Unknown fields are added to the builder as well, so build() keeps them.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CotsHandleNonCardPaymentMethodConfirmationRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (paymentMethodType != other.paymentMethodType) return false
    if (paymentMethodData != other.paymentMethodData) return false
    if (transactionIsRestartable != other.transactionIsRestartable) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class field, and 0 means it has not been computed yet. A
    // message whose hash really works out to 0 is therefore recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 and then adds the next field's hash, so the
      // order of the fields affects the result.
      result = result * 37 + paymentMethodType.hashCode()
      result = result * 37 + paymentMethodData.hashCode()
      result = result * 37 + transactionIsRestartable.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The type string goes through sanitize, while the bytes and the flag are printed as they are.
    // Unknown fields are not printed.
    result += """paymentMethodType=${sanitize(paymentMethodType)}"""
    result += """paymentMethodData=$paymentMethodData"""
    result += """transactionIsRestartable=$transactionIsRestartable"""
    return result.joinToString(prefix = "CotsHandleNonCardPaymentMethodConfirmationRequest{",
        separator = ", ", postfix = "}")
  }

  public fun copy(
    paymentMethodType: String = this.paymentMethodType,
    paymentMethodData: ByteString = this.paymentMethodData,
    transactionIsRestartable: Boolean = this.transactionIsRestartable,
    unknownFields: ByteString = this.unknownFields,
  ): CotsHandleNonCardPaymentMethodConfirmationRequest =
      CotsHandleNonCardPaymentMethodConfirmationRequest(paymentMethodType, paymentMethodData,
      transactionIsRestartable, unknownFields)

  public class Builder :
      Message.Builder<CotsHandleNonCardPaymentMethodConfirmationRequest, Builder>() {
    @JvmField
    public var paymentMethodType: String = ""

    @JvmField
    public var paymentMethodData: ByteString = ByteString.EMPTY

    @JvmField
    public var transactionIsRestartable: Boolean = false

    // buildUnknownFields attaches whatever bytes were added through addUnknownFields.
    public override fun build(): CotsHandleNonCardPaymentMethodConfirmationRequest =
        CotsHandleNonCardPaymentMethodConfirmationRequest(paymentMethodType, paymentMethodData,
        transactionIsRestartable, buildUnknownFields())
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<CotsHandleNonCardPaymentMethodConfirmationRequest> = object :
        ProtoAdapter<CotsHandleNonCardPaymentMethodConfirmationRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      CotsHandleNonCardPaymentMethodConfirmationRequest::class, 
      "type.googleapis.com/com.stripe.cots.aidlservice.CotsHandleNonCardPaymentMethodConfirmationRequest", 
      Syntax.PROTO_3, 
      null, 
      "com/stripe/cots/aidlservice/cots_aidl_service.proto"
    ) {
      override fun encodedSize(`value`: CotsHandleNonCardPaymentMethodConfirmationRequest): Int {
        var size = value.unknownFields.size
        // Each field adds its tagged size only when it differs from its default. For example, the
        // type "card" costs 1 tag byte, 1 length byte and 4 bytes, for 6 in total, and a true flag
        // adds 2.
        if (value.paymentMethodType != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.paymentMethodType)
        if (value.paymentMethodData != ByteString.EMPTY) size +=
            ProtoAdapter.BYTES.encodedSizeWithTag(2, value.paymentMethodData)
        if (value.transactionIsRestartable != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3,
            value.transactionIsRestartable)
        return size
      }

      override fun encode(writer: ProtoWriter,
          `value`: CotsHandleNonCardPaymentMethodConfirmationRequest) {
        // The forward writer emits the fields in tag order 1, 2, 3 and then appends the unknown
        // bytes.
        if (value.paymentMethodType != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.paymentMethodType)
        if (value.paymentMethodData != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2,
            value.paymentMethodData)
        if (value.transactionIsRestartable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.transactionIsRestartable)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter,
          `value`: CotsHandleNonCardPaymentMethodConfirmationRequest) {
        // ReverseProtoWriter builds its output from back to front. Writing the unknown bytes first
        // and the fields in descending tag order produces the same byte order as the forward
        // encoder.
        writer.writeBytes(value.unknownFields)
        if (value.transactionIsRestartable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.transactionIsRestartable)
        if (value.paymentMethodData != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2,
            value.paymentMethodData)
        if (value.paymentMethodType != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.paymentMethodType)
      }

      override fun decode(reader: ProtoReader):
          CotsHandleNonCardPaymentMethodConfirmationRequest {
        // Decoding starts from the defaults, so a field missing from the input keeps its proto3
        // default.
        var paymentMethodType: String = ""
        var paymentMethodData: ByteString = ByteString.EMPTY
        var transactionIsRestartable: Boolean = false
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          when (tag) {
            // If a tag appears more than once, the last value read wins, because each read
            // overwrites the local variable.
            1 -> paymentMethodType = ProtoAdapter.STRING.decode(reader)
            2 -> paymentMethodData = ProtoAdapter.BYTES.decode(reader)
            3 -> transactionIsRestartable = ProtoAdapter.BOOL.decode(reader)
            -1 -> break
            else -> reader.readUnknownField(tag)
          }
        }
        // Bytes for any tag other than 1, 2 or 3 were kept by readUnknownField and are attached
        // here as unknown fields.
        return CotsHandleNonCardPaymentMethodConfirmationRequest(
          paymentMethodType = paymentMethodType,
          paymentMethodData = paymentMethodData,
          transactionIsRestartable = transactionIsRestartable,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Only the unknown fields are cleared; the type, data and flag are returned unchanged.
      override fun redact(`value`: CotsHandleNonCardPaymentMethodConfirmationRequest):
          CotsHandleNonCardPaymentMethodConfirmationRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

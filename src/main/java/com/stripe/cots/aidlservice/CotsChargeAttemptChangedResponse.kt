/*
 * Protobuf message with no declared fields, so its only content is the unknown field bytes a
 * decoder kept. The Wire adapter in the companion sizes, encodes, decodes and redacts it. The
 * builder and copy carry only those bytes, so two instances are equal exactly when their unknown
 * field bytes match.
 */
package com.stripe.cots.aidlservice

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.jvm.JvmField
import okio.ByteString

public class CotsChargeAttemptChangedResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CotsChargeAttemptChangedResponse, CotsChargeAttemptChangedResponse.Builder>(ADAPTER,
    unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    // Copies the retained unknown fields so that a rebuilt message re-encodes the same bytes.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public fun copy(unknownFields: ByteString = this.unknownFields):
      CotsChargeAttemptChangedResponse = CotsChargeAttemptChangedResponse(unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CotsChargeAttemptChangedResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Prints nothing inside the braces because there are no declared fields, and the unknown bytes
   * are left out.
   */
  override fun toString(): String = "CotsChargeAttemptChangedResponse{}"

  public class Builder :
      Message.Builder<CotsChargeAttemptChangedResponse,
      CotsChargeAttemptChangedResponse.Builder>() {
    override fun build(): CotsChargeAttemptChangedResponse =
        CotsChargeAttemptChangedResponse(buildUnknownFields())
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<CotsChargeAttemptChangedResponse> = object :
        ProtoAdapter<CotsChargeAttemptChangedResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      CotsChargeAttemptChangedResponse::class, 
      "type.googleapis.com/com.stripe.cots.aidlservice.CotsChargeAttemptChangedResponse", 
      Syntax.PROTO_3, 
      null, 
      "com/stripe/cots/aidlservice/cots_aidl_service.proto"
    ) {
      // The size is just the count of retained unknown bytes, so 5 retained bytes give 5.
      override fun encodedSize(`value`: CotsChargeAttemptChangedResponse): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: CotsChargeAttemptChangedResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: CotsChargeAttemptChangedResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): CotsChargeAttemptChangedResponse {
        val token = reader.beginMessage()
        // Every tag goes to readUnknownField until nextTag returns -1 at the message end. The
        // reader then returns all the bytes it collected.
        while (true) {
          val tag = reader.nextTag()
          when (tag) {
            -1 -> break
            else -> reader.readUnknownField(tag)
          }
        }
        return CotsChargeAttemptChangedResponse(
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Redaction drops the unknown fields, which leaves an empty message.
      override fun redact(`value`: CotsChargeAttemptChangedResponse):
          CotsChargeAttemptChangedResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

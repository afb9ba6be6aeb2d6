package com.stripe.proto.api.sdk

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
 * The options of a payment intent created through the reader. No field of it is read in this tree: its fields arrive as unknown fields and are kept,
 * so a decoded message encodes back to the same bytes.
 */
public class CreatePaymentIntentOptions(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CreatePaymentIntentOptions, CreatePaymentIntentOptions.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder = Builder().also { it.addUnknownFields(unknownFields) }

  public override fun equals(other: Any?): Boolean =
    other === this || (other is CreatePaymentIntentOptions && unknownFields == other.unknownFields)

  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "CreatePaymentIntentOptions{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): CreatePaymentIntentOptions = CreatePaymentIntentOptions(unknownFields)

  public class Builder : Message.Builder<CreatePaymentIntentOptions, Builder>() {
    public override fun build(): CreatePaymentIntentOptions = CreatePaymentIntentOptions(buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CreatePaymentIntentOptions> = object : ProtoAdapter<CreatePaymentIntentOptions>(
      FieldEncoding.LENGTH_DELIMITED,
      CreatePaymentIntentOptions::class,
      "type.googleapis.com/com.stripe.proto.api.sdk.CreatePaymentIntentOptions",
      Syntax.PROTO_3,
      null,
      "src/proto/com/stripe/proto/api/sdk/create_payment_intent.proto"
    ) {
      public override fun encodedSize(`value`: CreatePaymentIntentOptions): Int = value.unknownFields.size

      public override fun encode(writer: ProtoWriter, `value`: CreatePaymentIntentOptions) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: CreatePaymentIntentOptions) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): CreatePaymentIntentOptions =
        CreatePaymentIntentOptions(reader.forEachTag { tag -> reader.readUnknownField(tag) })

      public override fun redact(`value`: CreatePaymentIntentOptions): CreatePaymentIntentOptions = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }

  public enum class OfflineBehavior(
    override val `value`: Int,
  ) : WireEnum {
    BEHAVIOR_INVALID(0),
    REQUIRE_ONLINE(1),
    PREFER_ONLINE(2),
    FORCE_OFFLINE(3);

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<OfflineBehavior> = object : EnumAdapter<OfflineBehavior>(
        OfflineBehavior::class,
        Syntax.PROTO_3,
        BEHAVIOR_INVALID
      ) {
        override fun fromValue(`value`: Int): OfflineBehavior? = OfflineBehavior.fromValue(`value`)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): OfflineBehavior? = when (`value`) {
        0 -> BEHAVIOR_INVALID
        1 -> REQUIRE_ONLINE
        2 -> PREFER_ONLINE
        3 -> FORCE_OFFLINE
        else -> null
      }
    }
  }
}

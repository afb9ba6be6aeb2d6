package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.forms

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * The forms (collect inputs) domain of the health logs. No field of it is read in this tree: its fields arrive as unknown fields and are kept,
 * so a decoded message encodes back to the same bytes.
 */
public class FormsDomain(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<FormsDomain, FormsDomain.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder = Builder().also { it.addUnknownFields(unknownFields) }

  public override fun equals(other: Any?): Boolean =
    other === this || (other is FormsDomain && unknownFields == other.unknownFields)

  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "FormsDomain{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): FormsDomain = FormsDomain(unknownFields)

  public class Builder : Message.Builder<FormsDomain, Builder>() {
    public override fun build(): FormsDomain = FormsDomain(buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<FormsDomain> = object : ProtoAdapter<FormsDomain>(
      FieldEncoding.LENGTH_DELIMITED,
      FormsDomain::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.health.domains.forms.FormsDomain",
      Syntax.PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/message/health/domains/forms/forms_health.proto"
    ) {
      public override fun encodedSize(`value`: FormsDomain): Int = value.unknownFields.size

      public override fun encode(writer: ProtoWriter, `value`: FormsDomain) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: FormsDomain) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): FormsDomain =
        FormsDomain(reader.forEachTag { tag -> reader.readUnknownField(tag) })

      public override fun redact(`value`: FormsDomain): FormsDomain = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}

package com.stripe.proto.model.offline_mode

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * A reader's local session token, kept for activating the reader when no connection token can be
 * had. It is stored encrypted; [token] is redacted from logs.
 */
public class LocalSessionToken(
  @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
  @JvmField
  public val id: Long = 0L,
  @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY, jsonName = "accountId", schemaIndex = 1)
  @JvmField
  public val account_id: String = "",
  @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY, jsonName = "serialNumber", schemaIndex = 2)
  @JvmField
  public val serial_number: String = "",
  @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY, jsonName = "deviceType", schemaIndex = 3)
  @JvmField
  public val device_type: String = "",
  @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY, redacted = true, schemaIndex = 4)
  @JvmField
  public val token: String = "",
  @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY, jsonName = "createdAt", schemaIndex = 5)
  @JvmField
  public val created_at: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<LocalSessionToken, LocalSessionToken.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder = Builder().also {
    it.id = id
    it.account_id = account_id
    it.serial_number = serial_number
    it.device_type = device_type
    it.token = token
    it.created_at = created_at
    it.addUnknownFields(unknownFields)
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LocalSessionToken) return false
    return unknownFields == other.unknownFields && id == other.id && account_id == other.account_id &&
        serial_number == other.serial_number && device_type == other.device_type &&
        token == other.token && created_at == other.created_at
  }

  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + account_id.hashCode()
      result = result * 37 + serial_number.hashCode()
      result = result * 37 + device_type.hashCode()
      result = result * 37 + token.hashCode()
      result = result * 37 + created_at.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String = listOf(
    "id=$id",
    "account_id=${sanitize(account_id)}",
    "serial_number=${sanitize(serial_number)}",
    "device_type=${sanitize(device_type)}",
    "token=\u2588\u2588",
    "created_at=$created_at",
  ).joinToString(prefix = "LocalSessionToken{", separator = ", ", postfix = "}")

  public fun copy(
    id: Long = this.id,
    account_id: String = this.account_id,
    serial_number: String = this.serial_number,
    device_type: String = this.device_type,
    token: String = this.token,
    created_at: Long = this.created_at,
    unknownFields: ByteString = this.unknownFields,
  ): LocalSessionToken = LocalSessionToken(id, account_id, serial_number, device_type, token,
      created_at, unknownFields)

  public class Builder : Message.Builder<LocalSessionToken, Builder>() {
    @JvmField public var id: Long = 0L
    @JvmField public var account_id: String = ""
    @JvmField public var serial_number: String = ""
    @JvmField public var device_type: String = ""
    @JvmField public var token: String = ""
    @JvmField public var created_at: Long = 0L

    public override fun build(): LocalSessionToken = LocalSessionToken(id, account_id,
        serial_number, device_type, token, created_at, buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<LocalSessionToken> = object : ProtoAdapter<LocalSessionToken>(
      FieldEncoding.LENGTH_DELIMITED,
      LocalSessionToken::class,
      "type.googleapis.com/com.stripe.proto.model.offline_mode.LocalSessionToken",
      Syntax.PROTO_3,
      null,
      "src/proto/com/stripe/proto/model/offline_mode/local_session_token.proto"
    ) {
      // Proto3: a field at its identity value (0 or "") is neither counted nor written.
      public override fun encodedSize(`value`: LocalSessionToken): Int {
        var size = value.unknownFields.size
        if (value.id != 0L) size += INT64.encodedSizeWithTag(1, value.id)
        if (value.account_id != "") size += STRING.encodedSizeWithTag(2, value.account_id)
        if (value.serial_number != "") size += STRING.encodedSizeWithTag(3, value.serial_number)
        if (value.device_type != "") size += STRING.encodedSizeWithTag(4, value.device_type)
        if (value.token != "") size += STRING.encodedSizeWithTag(5, value.token)
        if (value.created_at != 0L) size += INT64.encodedSizeWithTag(6, value.created_at)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: LocalSessionToken) {
        if (value.id != 0L) INT64.encodeWithTag(writer, 1, value.id)
        if (value.account_id != "") STRING.encodeWithTag(writer, 2, value.account_id)
        if (value.serial_number != "") STRING.encodeWithTag(writer, 3, value.serial_number)
        if (value.device_type != "") STRING.encodeWithTag(writer, 4, value.device_type)
        if (value.token != "") STRING.encodeWithTag(writer, 5, value.token)
        if (value.created_at != 0L) INT64.encodeWithTag(writer, 6, value.created_at)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: LocalSessionToken) {
        writer.writeBytes(value.unknownFields)
        if (value.created_at != 0L) INT64.encodeWithTag(writer, 6, value.created_at)
        if (value.token != "") STRING.encodeWithTag(writer, 5, value.token)
        if (value.device_type != "") STRING.encodeWithTag(writer, 4, value.device_type)
        if (value.serial_number != "") STRING.encodeWithTag(writer, 3, value.serial_number)
        if (value.account_id != "") STRING.encodeWithTag(writer, 2, value.account_id)
        if (value.id != 0L) INT64.encodeWithTag(writer, 1, value.id)
      }

      public override fun decode(reader: ProtoReader): LocalSessionToken {
        val builder = Builder()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> builder.id = INT64.decode(reader)
            2 -> builder.account_id = STRING.decode(reader)
            3 -> builder.serial_number = STRING.decode(reader)
            4 -> builder.device_type = STRING.decode(reader)
            5 -> builder.token = STRING.decode(reader)
            6 -> builder.created_at = INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return builder.addUnknownFields(unknownFields).build()
      }

      public override fun redact(`value`: LocalSessionToken): LocalSessionToken =
          value.copy(token = "", unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}

/*
 * Holds at most one provisioning signal: a Counter under tag 1 or a Timer under tag 2. Any
 * unrecognised wire bytes are kept in unknownFields. Builder.build, copy, ADAPTER.decode and
 * ADAPTER.redact all call the constructor, whose check enforces the oneof rule. ADAPTER converts
 * to and from the protobuf wire form, and because the fields are immutable, changes go through
 * newBuilder or copy.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.reader

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Counter
import com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Timer
import okio.ByteString

/**
 * Captures provisioning-related signals.
 */
@Suppress(
  "NAME_SHADOWING",
)
public class ProvisioningScope(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Counter#ADAPTER",
    jsonName = "experiencedProvisioning",
    schemaIndex = 0,
    oneofName = "event",
  )
  @JvmField
  public val experienced_provisioning: Counter? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Timer#ADAPTER",
    jsonName = "actualProvisioning",
    schemaIndex = 1,
    oneofName = "event",
  )
  @JvmField
  public val actual_provisioning: Timer? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ProvisioningScope, ProvisioningScope.Builder>(ADAPTER, unknownFields) {
  /**
   * Both fields share the oneof "event", so a second non-null value makes require throw
   * IllegalArgumentException; both null is allowed.
   */
  init {
    require(countNonNull(experienced_provisioning, actual_provisioning) <= 1) {
      "At most one of experienced_provisioning, actual_provisioning may be non-null"
    }
  }

  /**
   * Carries the unknown bytes over too, so build() on an untouched builder gives an equal message.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.experienced_provisioning = experienced_provisioning
    builder.actual_provisioning = actual_provisioning
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown bytes count here, so messages with equal fields but different unrecognised wire data
   * are unequal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ProvisioningScope) return false
    if (unknownFields != other.unknownFields) return false
    if (experienced_provisioning != other.experienced_provisioning) return false
    if (actual_provisioning != other.actual_provisioning) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed. Example:
   * unknownFields hashing to 2, a Counter hashing to 5 and no Timer give (2*37+5)*37 = 2923.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (experienced_provisioning?.hashCode() ?: 0)
      result = result * 37 + (actual_provisioning?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Omits null fields and unknownFields, so an empty message prints as ProvisioningScope{}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (experienced_provisioning != null) result += """experienced_provisioning=$experienced_provisioning"""
    if (actual_provisioning != null) result += """actual_provisioning=$actual_provisioning"""
    return result.joinToString(prefix = "ProvisioningScope{", separator = ", ", postfix = "}")
  }

  /**
   * Runs the constructor check again, so setting actual_provisioning on a copy whose
   * experienced_provisioning is set throws unless that field is also passed as null.
   */
  public fun copy(
    experienced_provisioning: Counter? = this.experienced_provisioning,
    actual_provisioning: Timer? = this.actual_provisioning,
    unknownFields: ByteString = this.unknownFields,
  ): ProvisioningScope = ProvisioningScope(experienced_provisioning, actual_provisioning,
      unknownFields)

  /**
   * Fields are unchecked on assignment; setting both fails only when build() is called.
   */
  public class Builder : Message.Builder<ProvisioningScope, Builder>() {
    @JvmField
    public var experienced_provisioning: Counter? = null

    @JvmField
    public var actual_provisioning: Timer? = null

    public override fun build(): ProvisioningScope = ProvisioningScope(
      experienced_provisioning = experienced_provisioning,
      actual_provisioning = actual_provisioning,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ProvisioningScope> = object : ProtoAdapter<ProvisioningScope>(
      FieldEncoding.LENGTH_DELIMITED, 
      ProvisioningScope::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.health.domains.reader.ProvisioningScope",
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/health/domains/reader/reader_health.proto"
    ) {
      // encodedSizeWithTag returns 0 for null, so only the set field adds its key, length prefix
      // and payload. This size must match what encode writes, since it becomes the length prefix
      // when the message is nested.
      public override fun encodedSize(`value`: ProvisioningScope): Int {
        var size = value.unknownFields.size
        size += Counter.ADAPTER.encodedSizeWithTag(1, value.experienced_provisioning)
        size += Timer.ADAPTER.encodedSizeWithTag(2, value.actual_provisioning)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ProvisioningScope) {
        Counter.ADAPTER.encodeWithTag(writer, 1, value.experienced_provisioning)
        Timer.ADAPTER.encodeWithTag(writer, 2, value.actual_provisioning)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run opposite to the forward
      // encode and yield the same bytes.
      public override fun encode(writer: ReverseProtoWriter, `value`: ProvisioningScope) {
        writer.writeBytes(value.unknownFields)
        Timer.ADAPTER.encodeWithTag(writer, 2, value.actual_provisioning)
        Counter.ADAPTER.encodeWithTag(writer, 1, value.experienced_provisioning)
      }

      // forEachTag gathers unrecognised tags into unknownFields. A payload with both tags 1 and 2
      // leaves both locals set, so the constructor throws.
      public override fun decode(reader: ProtoReader): ProvisioningScope {
        var experienced_provisioning: Counter? = null
        var actual_provisioning: Timer? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> experienced_provisioning = Counter.ADAPTER.decode(reader)
            2 -> actual_provisioning = Timer.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ProvisioningScope(
          experienced_provisioning = experienced_provisioning,
          actual_provisioning = actual_provisioning,
          unknownFields = unknownFields
        )
      }

      // Redacts any present nested value with its own adapter and drops the unknown bytes.
      public override fun redact(`value`: ProvisioningScope): ProvisioningScope =
          value.copy(
        experienced_provisioning = value.experienced_provisioning?.let(Counter.ADAPTER::redact),
        actual_provisioning = value.actual_provisioning?.let(Timer.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

  }
}

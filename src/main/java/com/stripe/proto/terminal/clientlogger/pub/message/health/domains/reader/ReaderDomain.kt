/*
 * Wraps one reader health scope (firmware, payments, provisioning or boot) under tags 1 to 4, plus
 * unrecognised wire bytes in unknownFields. The four fields form the oneof "scope", and the
 * constructor rejects more than one being set. Builder.build, copy, ADAPTER.decode and
 * ADAPTER.redact therefore all get the same check. ADAPTER sizes, writes, reads and redacts the
 * protobuf form by handing each present field to that scope type's own ADAPTER.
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
import okio.ByteString

/**
 * Reader health domain; holds at most one of the scoped messages.
 */
@Suppress(
  "NAME_SHADOWING",
)
public class ReaderDomain(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.reader.FirmwareScope#ADAPTER",
    schemaIndex = 0,
    oneofName = "scope",
  )
  @JvmField
  public val firmware: FirmwareScope? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.reader.PaymentsScope#ADAPTER",
    schemaIndex = 1,
    oneofName = "scope",
  )
  @JvmField
  public val payments: PaymentsScope? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.reader.ProvisioningScope#ADAPTER",
    schemaIndex = 2,
    oneofName = "scope",
  )
  @JvmField
  public val provisioning: ProvisioningScope? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.reader.BootScope#ADAPTER",
    schemaIndex = 3,
    oneofName = "scope",
  )
  @JvmField
  public val boot: BootScope? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReaderDomain, ReaderDomain.Builder>(ADAPTER, unknownFields) {
  /**
   * countNonNull counts the set fields, and two or more make require throw
   * IllegalArgumentException. An empty domain with all four null is allowed.
   */
  init {
    require(countNonNull(firmware, payments, provisioning, boot) <= 1) {
      "At most one of firmware, payments, provisioning, boot may be non-null"
    }
  }

  /**
   * Copies every field and the unknown bytes, so the builder starts from this message's exact
   * state.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.firmware = firmware
    builder.payments = payments
    builder.provisioning = provisioning
    builder.boot = boot
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Compares unknownFields first, then each scope with its own equals; any difference returns
   * false.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReaderDomain) return false
    if (unknownFields != other.unknownFields) return false
    if (firmware != other.firmware) return false
    if (payments != other.payments) return false
    if (provisioning != other.provisioning) return false
    if (boot != other.boot) return false
    return true
  }

  /**
   * Computed once and cached in the inherited hashCode field, where 0 marks it uncomputed, so a
   * true 0 is recalculated on each call. Example: unknownFields hashing to 1 and only boot set,
   * hashing to 3, give 1*37^4 + 3 = 1874164.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (firmware?.hashCode() ?: 0)
      result = result * 37 + (payments?.hashCode() ?: 0)
      result = result * 37 + (provisioning?.hashCode() ?: 0)
      result = result * 37 + (boot?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Shows only the set scopes and never unknownFields, so a boot-only domain reads
   * ReaderDomain{boot=...}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (firmware != null) result += """firmware=$firmware"""
    if (payments != null) result += """payments=$payments"""
    if (provisioning != null) result += """provisioning=$provisioning"""
    if (boot != null) result += """boot=$boot"""
    return result.joinToString(prefix = "ReaderDomain{", separator = ", ", postfix = "}")
  }

  /**
   * Goes through the constructor, so switching scope needs the old one cleared: copy(boot = b) on
   * a firmware domain throws unless firmware = null is also passed.
   */
  public fun copy(
    firmware: FirmwareScope? = this.firmware,
    payments: PaymentsScope? = this.payments,
    provisioning: ProvisioningScope? = this.provisioning,
    boot: BootScope? = this.boot,
    unknownFields: ByteString = this.unknownFields,
  ): ReaderDomain = ReaderDomain(firmware, payments, provisioning, boot, unknownFields)

  /**
   * Lets callers set scopes one by one without checks; the oneof rule applies only when build()
   * creates the message.
   */
  public class Builder : Message.Builder<ReaderDomain, Builder>() {
    @JvmField
    public var firmware: FirmwareScope? = null

    @JvmField
    public var payments: PaymentsScope? = null

    @JvmField
    public var provisioning: ProvisioningScope? = null

    @JvmField
    public var boot: BootScope? = null

    // buildUnknownFields returns the bytes gathered through addUnknownFields, such as those
    // newBuilder copied in.
    public override fun build(): ReaderDomain = ReaderDomain(
      firmware = firmware,
      payments = payments,
      provisioning = provisioning,
      boot = boot,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ReaderDomain> = object : ProtoAdapter<ReaderDomain>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReaderDomain::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.health.domains.reader.ReaderDomain",
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/health/domains/reader/reader_health.proto"
    ) {
      // Null scopes add 0. A set scope adds a one-byte key, its varint length and its payload, so
      // a 10-byte provisioning body adds 1 + 1 + 10 = 12.
      public override fun encodedSize(`value`: ReaderDomain): Int {
        var size = value.unknownFields.size
        size += FirmwareScope.ADAPTER.encodedSizeWithTag(1, value.firmware)
        size += PaymentsScope.ADAPTER.encodedSizeWithTag(2, value.payments)
        size += ProvisioningScope.ADAPTER.encodedSizeWithTag(3, value.provisioning)
        size += BootScope.ADAPTER.encodedSizeWithTag(4, value.boot)
        return size
      }

      // Writes the set scopes in ascending tag order, then the unknown bytes unchanged.
      public override fun encode(writer: ProtoWriter, `value`: ReaderDomain) {
        FirmwareScope.ADAPTER.encodeWithTag(writer, 1, value.firmware)
        PaymentsScope.ADAPTER.encodeWithTag(writer, 2, value.payments)
        ProvisioningScope.ADAPTER.encodeWithTag(writer, 3, value.provisioning)
        BootScope.ADAPTER.encodeWithTag(writer, 4, value.boot)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds output from the back, so the order is fully reversed: unknown
      // bytes, then tags 4 down to 1, giving the same bytes as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: ReaderDomain) {
        writer.writeBytes(value.unknownFields)
        BootScope.ADAPTER.encodeWithTag(writer, 4, value.boot)
        ProvisioningScope.ADAPTER.encodeWithTag(writer, 3, value.provisioning)
        PaymentsScope.ADAPTER.encodeWithTag(writer, 2, value.payments)
        FirmwareScope.ADAPTER.encodeWithTag(writer, 1, value.firmware)
      }

      // Each tag hands the reader to the matching scope adapter, and other tags become the unknown
      // bytes that forEachTag returns. A repeated tag overwrites its local, but two different
      // scope tags leave two locals set, so the constructor throws.
      public override fun decode(reader: ProtoReader): ReaderDomain {
        var firmware: FirmwareScope? = null
        var payments: PaymentsScope? = null
        var provisioning: ProvisioningScope? = null
        var boot: BootScope? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> firmware = FirmwareScope.ADAPTER.decode(reader)
            2 -> payments = PaymentsScope.ADAPTER.decode(reader)
            3 -> provisioning = ProvisioningScope.ADAPTER.decode(reader)
            4 -> boot = BootScope.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ReaderDomain(
          firmware = firmware,
          payments = payments,
          provisioning = provisioning,
          boot = boot,
          unknownFields = unknownFields
        )
      }

      // Redacts the present scope through its own adapter and clears unknownFields; absent scopes
      // stay null.
      public override fun redact(`value`: ReaderDomain): ReaderDomain = value.copy(
        firmware = value.firmware?.let(FirmwareScope.ADAPTER::redact),
        payments = value.payments?.let(PaymentsScope.ADAPTER::redact),
        provisioning = value.provisioning?.let(ProvisioningScope.ADAPTER::redact),
        boot = value.boot?.let(BootScope.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

  }
}

/*
 * Defines a proto3 message with a single string field, command (tag 1), along with any
 * unrecognised bytes seen while decoding, and the Wire adapter that handles its wire form.
 * Instances are immutable, and changes go through copy or through a Builder seeded by newBuilder.
 * Every encode and decode is routed through the companion ADAPTER handed to the Message base. An
 * empty command is never written and decodes back to empty.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema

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
 * command defaults to the empty string, which OMIT_IDENTITY treats as the proto3 default and
 * leaves off the wire.
 */
class IncompleteSdkCommandEvent(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY
    )
    @JvmField
    val command: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<IncompleteSdkCommandEvent, IncompleteSdkCommandEvent.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.command = command
        builder.addUnknownFields(unknownFields)
        return builder
    }

    fun copy(command: String = this.command, unknownFields: ByteString = this.unknownFields):
            IncompleteSdkCommandEvent = IncompleteSdkCommandEvent(command, unknownFields)

    /**
     * Retained unknown bytes are compared as well as command.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is IncompleteSdkCommandEvent) return false
        if (unknownFields != other.unknownFields) return false
        if (command != other.command) return false
        return true
    }

    /**
     * Starts from the unknown bytes' hash, multiplies by 37 and adds command's hash. The result is
     * cached in the base class once it comes out nonzero.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + command.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """command=${sanitize(command)}"""
        return result.joinToString(prefix = """IncompleteSdkCommandEvent{""", separator = """, """,
                postfix = """}""")
    }

    class Builder : Message.Builder<IncompleteSdkCommandEvent, Builder>() {
        @JvmField
        var command: String = ""

        override fun build(): IncompleteSdkCommandEvent = IncompleteSdkCommandEvent(
            command,
            buildUnknownFields()
        )
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<IncompleteSdkCommandEvent> = object :
                ProtoAdapter<IncompleteSdkCommandEvent>(
                FieldEncoding.LENGTH_DELIMITED,
                IncompleteSdkCommandEvent::class,
                "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.IncompleteSdkCommandEvent",
                Syntax.PROTO_3,
                null,
                "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
            ) {
                // A non-empty command costs one key byte for tag 1, a varint length and its UTF-8
                // bytes. For example, a 200-byte command adds 1 + 2 + 200 = 203; unknown bytes are
                // counted at their own size.
                override fun encodedSize(value: IncompleteSdkCommandEvent): Int {
                    var size = value.unknownFields.size
                    if (value.command != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
                            value.command)
                    return size
                }

                override fun encode(writer: ProtoWriter, value: IncompleteSdkCommandEvent) {
                    if (value.command != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                            value.command)
                    writer.writeBytes(value.unknownFields)
                }

                // Unknown bytes go first because this writer prepends, which leaves them after
                // command in the output, as in the forward encode.
                override fun encode(writer: ReverseProtoWriter, value: IncompleteSdkCommandEvent) {
                    writer.writeBytes(value.unknownFields)
                    if (value.command != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                            value.command)
                }

                // A repeated tag 1 overwrites the earlier value, and every other tag is preserved
                // through readUnknownField into the returned unknown bytes.
                override fun decode(reader: ProtoReader): IncompleteSdkCommandEvent {
                    var command: String = ""
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> command = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return IncompleteSdkCommandEvent(
                        command = command,
                        unknownFields = unknownFields
                    )
                }

                // Strips only the unknown bytes; command is returned unchanged.
                override fun redact(value: IncompleteSdkCommandEvent): IncompleteSdkCommandEvent =
                        value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }
    }
}

/*
 * Defines a proto3 message with two string fields, type (tag 1) and event (tag 2), and keeps any
 * unrecognised bytes read off the wire. It also defines the Wire adapter that sizes, writes, reads
 * and redacts the message. Instances are immutable: changes go through copy, or through
 * newBuilder, whose Builder makes a new instance on build. The companion ADAPTER is handed to the
 * Message base, so encoding and decoding of any instance route through it. Empty fields are never
 * written and decode back to empty, so they round-trip unchanged.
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

class GenericEvent(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY
    )
    @JvmField
    val type: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY
    )
    @JvmField
    val event: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GenericEvent, GenericEvent.Builder>(ADAPTER, unknownFields) {
    /**
     * Seeds the Builder with both fields and the retained unknown bytes, so building it unchanged
     * gives a message equal to this one.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.type = type
        builder.event = event
        builder.addUnknownFields(unknownFields)
        return builder
    }

    fun copy(
        type: String = this.type,
        event: String = this.event,
        unknownFields: ByteString = this.unknownFields
    ): GenericEvent = GenericEvent(type, event, unknownFields)

    /**
     * Unknown bytes take part in equality, so two messages with the same type and event but
     * different retained bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GenericEvent) return false
        if (unknownFields != other.unknownFields) return false
        if (type != other.type) return false
        if (event != other.event) return false
        return true
    }

    /**
     * The hash is cached in the base class field, with 0 meaning not yet computed, so a message
     * whose hash works out to 0 recomputes it on every call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + type.hashCode()
            result = result * 37 + event.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """type=${sanitize(type)}"""
        result += """event=${sanitize(event)}"""
        return result.joinToString(prefix = """GenericEvent{""", separator = """, """, postfix = """}""")
    }

    class Builder : Message.Builder<GenericEvent, Builder>() {
        @JvmField
        var type: String = ""

        @JvmField
        var event: String = ""

        override fun build(): GenericEvent = GenericEvent(
            type,
            event,
            buildUnknownFields()
        )
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<GenericEvent> = object :
                ProtoAdapter<GenericEvent>(
                FieldEncoding.LENGTH_DELIMITED,
                GenericEvent::class,
                "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.GenericEvent",
                Syntax.PROTO_3,
                null,
                "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/observability_schema_model.proto"
            ) {
                // Counts the retained bytes plus, for each non-empty field, one key byte, a varint
                // length and the UTF-8 bytes: a type of "abc" adds 1 + 1 + 3 = 5. The skip tests
                // must match encode, or the size would disagree with the bytes written.
                override fun encodedSize(value: GenericEvent): Int {
                    var size = value.unknownFields.size
                    if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
                            value.type)
                    if (value.event != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
                            value.event)
                    return size
                }

                override fun encode(writer: ProtoWriter, value: GenericEvent) {
                    if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                            value.type)
                    if (value.event != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                            value.event)
                    writer.writeBytes(value.unknownFields)
                }

                // This writer fills its buffer from the end backwards, so writing unknown bytes,
                // then event, then type gives the same order as the forward encode.
                override fun encode(writer: ReverseProtoWriter, value: GenericEvent) {
                    writer.writeBytes(value.unknownFields)
                    if (value.event != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                            value.event)
                    if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                            value.type)
                }

                // Reads tags until the message ends, and a repeated tag keeps the last value read.
                // Any other tag is kept by readUnknownField and returned by forEachTag as the
                // unknown bytes, and absent fields stay empty.
                override fun decode(reader: ProtoReader): GenericEvent {
                    var type: String = ""
                    var event: String = ""
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> type = ProtoAdapter.STRING.decode(reader)
                            2 -> event = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return GenericEvent(
                        type = type,
                        event = event,
                        unknownFields = unknownFields
                    )
                }

                // Only the unknown bytes are dropped; type and event carry no redaction marker and
                // are kept as is.
                override fun redact(value: GenericEvent): GenericEvent = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }
    }
}

package com.stripe.bbpos.bbdevice

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.internal.sanitize

/**
 * Steps shared by the proto messages' toString and encodedSize. Each append adds the builder's
 * prefix and the value to the list; the `WithNext` forms return a new builder for the next field.
 */
object WireProtoHelper {
    @JvmStatic
    fun appendStringField(value: String, builder: StringBuilder, result: MutableList<String>) {
        result += builder.append(sanitize(value)).toString()
    }

    @JvmStatic
    fun appendStringFieldWithNext(
        value: String,
        builder: StringBuilder,
        result: MutableList<String>,
        next: String,
    ): StringBuilder {
        appendStringField(value, builder, result)
        return StringBuilder(next)
    }

    @JvmStatic
    fun appendLongField(builder: StringBuilder, value: Long, result: MutableList<String>) {
        result += builder.append(value).toString()
    }

    @JvmStatic
    fun appendNullableLongField(builder: StringBuilder, value: Long?, result: MutableList<String>) {
        result += builder.append(value).toString()
    }

    @JvmStatic
    fun appendBooleanFieldWithNext(
        builder: StringBuilder,
        value: Boolean,
        result: MutableList<String>,
        next: String,
    ): StringBuilder {
        result += builder.append(value).toString()
        return StringBuilder(next)
    }

    @JvmStatic
    fun sizeOfLongField(value: Long, adapter: ProtoAdapter<Long>, tag: Int, size: Int): Int =
        size + adapter.encodedSizeWithTag(tag, value)

    @JvmStatic
    fun sizeOfBooleanField(value: Boolean, adapter: ProtoAdapter<Boolean>, tag: Int, size: Int): Int =
        size + adapter.encodedSizeWithTag(tag, value)
}

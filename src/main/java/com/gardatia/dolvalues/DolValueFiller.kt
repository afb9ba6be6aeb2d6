/*
 * Fits each non-preset data-object-list entry's value to the length the list asks for. It takes
 * bytes from the matching TLV in the processing data, pads or trims them by the tag's known EMV
 * format, and then continues the step chain.
 */
package com.gardatia.dolvalues

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.core.emv.tlv.TlvFormat
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.s.resolver.ProcessingStep
import com.s.resolver.SdkContext

/**
 * The config supplies startIndex and paddingByte, which are used below through with(config).
 */
internal class DolValueFiller private constructor(
    private val config: ValueFormatConfig
) : ProcessingStep<Any?> {

    constructor() : this(ValueFormatConfig())

    override fun process(data: SdkContext<Any?>) {
        data.processingData().dataObjectList().forEachEntry { entry ->
            with(config) {
                entry.item.let { item ->
                    if (!item.isPreset) {
                        val tlv = data.processingData().findTlv(item.tag)?.also { tlv ->
                            val valueSize = item.length
                            val tlvLength = tlv.length
                            // Tags that are not in EmvTag fall back to UNKNOWN, which takes the
                            // left-aligned branches below.
                            val format = EmvTag.values().firstOrNull { it.tag == tlv.tag }?.format
                                    ?: TlvFormat.UNKNOWN
                            // Null content is treated as having size startIndex, so both null
                            // content and content of exactly that size become a zero-filled array
                            // of the requested length.
                            if ((tlv.content?.size ?: startIndex) == startIndex) {
                                tlv.content = ByteArray(valueSize)
                            } else if (tlvLength < valueSize) {
                                // A shorter value is widened. For example, with a requested length
                                // of 6 and a TLV length of 4, right-aligned formats copy the bytes
                                // to offset 2, and other formats copy them to offset 0 with
                                // trailing zeros.
                                tlv.content = when (format) {
                                    TlvFormat.RIGHT_ALIGN -> ByteArray(valueSize)
                                            .also { value -> tlv.content?.copyInto(value, valueSize - tlv.length) }
                                    TlvFormat.ZERO_PADDED_RIGHT_ALIGN -> ByteArray(valueSize)
                                            .also { array ->
                                                array.fill(paddingByte.toByte(), toIndex = valueSize - tlv.length)
                                                tlv.content?.copyInto(array, valueSize - tlv.length)
                                            }
                                    else -> ByteArray(valueSize)
                                            .also { value -> tlv.content?.copyInto(value) }
                                }
                            } else if (tlvLength > valueSize) {
                                // A longer value is trimmed. Right-aligned formats keep the last
                                // valueSize bytes, and others keep the range from startIndex up to
                                // valueSize.
                                tlv.content = when (format) {
                                    TlvFormat.RIGHT_ALIGN -> tlv.content?.let { content ->
                                        content.copyOfRange(content.size - valueSize, content.size)
                                    }
                                    else -> tlv.content?.copyOfRange(startIndex, valueSize)
                                }
                            }
                        } ?: Tlv(item.tag, ByteArray(item.length))
                        // The entry takes the adjusted content, which was also assigned back onto
                        // the found TLV.
                        entry.value = tlv.content
                    }
                }
            }
        }
        // Runs after every entry is handled, so the next step sees the filled values.
        data.proceed()
    }
}

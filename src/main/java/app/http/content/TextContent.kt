package app.http.content

import io.ktor.http.ContentType
import io.ktor.http.charset
import io.ktor.http.content.OutgoingContent.ByteArrayContent

/**
 * A [String] payload encoded with the charset of its [contentType], UTF-8 when it has none.
 */
class TextContent(val text: String, override val contentType: ContentType) : ByteArrayContent() {
    private val bytes: ByteArray =
        (contentType.charset() ?: Charsets.UTF_8).let { charset ->
            when (charset) {
                // UTF-8 uses the direct String encoder; any other charset goes through that
                // charset's encoder.
                Charsets.UTF_8 -> text.encodeToByteArray()
                else -> text.toByteArray(charset.newEncoder().charset())
            }
        }

    /**
     * This is the encoded byte count, not the character count: "é" in UTF-8 gives 2.
     */
    override val contentLength: Long = bytes.size.toLong()

    override fun bytes(): ByteArray = bytes

    override fun toString(): String = "TextContent[$contentType] \"${text.take(30)}\""
}

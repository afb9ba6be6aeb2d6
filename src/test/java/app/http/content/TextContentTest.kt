package app.http.content

import io.ktor.http.ContentType
import io.ktor.http.withCharset
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class TextContentTest {
    @Test
    fun encodesWithTheCharsetOfItsTypeAndCountsBytes() {
        val utf8 = TextContent("café", ContentType.Text.Plain)
        assertEquals(5L, utf8.contentLength)
        assertArrayEquals("café".toByteArray(Charsets.UTF_8), utf8.bytes())
        val latin1 = TextContent("café", ContentType.Text.Plain.withCharset(Charsets.ISO_8859_1))
        assertEquals(4L, latin1.contentLength)
        assertArrayEquals(byteArrayOf(0x63, 0x61, 0x66, 0xE9.toByte()), latin1.bytes())
        assertEquals("TextContent[text/plain; charset=ISO-8859-1] \"café\"", latin1.toString())
        assertEquals(30, Regex("\"(.*)\"").find(TextContent("x".repeat(40), ContentType.Text.Plain).toString())!!.groupValues[1].length)
    }
}

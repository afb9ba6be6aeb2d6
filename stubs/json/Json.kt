// Stand-in for firebase-encoders-json's data encoder and its writer under the names the merged lambdas use (package-private in the served library); see README.md.
package json

import com.google.firebase.encoders.EncodingException
import org.json.JSONObject
import payload.RequestPayload
import java.io.IOException
import java.io.Writer

/** The encoders a JSON writer is built with. */
class JsonEncoderConfig(
    @JvmField val objectEncoders: Map<Class<*>, Any?>,
    @JvmField val valueEncoders: Map<Class<*>, Any?>,
    @JvmField val fallbackEncoder: Any?,
    @JvmField val ignoreNullValues: Boolean
)

/** Writes one object as JSON to [writer]; this stand-in writes maps, lists and plain values. */
class JsonEventWriter(
    @JvmField val writer: Writer,
    objectEncoders: Map<*, *>?,
    valueEncoders: Map<*, *>?,
    fallbackEncoder: Any?,
    private val ignoreNullValues: Boolean
) {
    @Throws(IOException::class, EncodingException::class)
    fun write(value: Any?): JsonEventWriter {
        val fields = (value as? RequestPayload)?.fields ?: throw EncodingException("No encoder for " + value?.javaClass)
        writer.write(JSONObject(if (ignoreNullValues) fields.filterValues { it != null } else fields).toString())
        return this
    }

    @Throws(IOException::class)
    fun finish() = writer.flush()
}

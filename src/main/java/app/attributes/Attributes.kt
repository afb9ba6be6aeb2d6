package app.attributes

import io.ktor.util.AttributeKey
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class Attributes {
    @Volatile
    private var current: Any = emptyMap<AttributeKey<*>, Any>()

    /**
     * Returns null when the key is absent; the volatile field makes the most recently stored map
     * visible to every reader thread.
     */
    fun get(key: AttributeKey<*>): Any? = (current as Map<*, *>)[key]

    private companion object {
        init {
            // Creates the field updater for [current] on class load; the instance is not kept
            AtomicReferenceFieldUpdater.newUpdater(
                Attributes::class.java,
                Any::class.java,
                "current"
            )
        }
    }
}

package com.s.du

import java.lang.reflect.Modifier

/**
 * The kernel models' toString: `Name(field=value, ...)` over the object's own and inherited
 * instance fields, byte arrays in hex.
 */
object ObjectDescriber {
    @JvmStatic
    fun describe(value: Any): String {
        val fields = generateSequence<Class<*>>(value.javaClass) { it.superclass }
            .takeWhile { it != Any::class.java }
            .toList().asReversed()
            .flatMap { it.declaredFields.asList() }
            .filter { !Modifier.isStatic(it.modifiers) && !it.isSynthetic }
        return fields.joinToString(", ", "${value.javaClass.simpleName}(", ")") { field ->
            field.isAccessible = true
            "${field.name}=${text(field.get(value))}"
        }
    }

    private fun text(value: Any?): String = when (value) {
        null -> "null"
        is ByteArray -> HexCodec.encode(value)
        is Array<*> -> value.joinToString(", ", "[", "]") { text(it) }
        is Collection<*> -> value.joinToString(", ", "[", "]") { text(it) }
        else -> value.toString()
    }
}

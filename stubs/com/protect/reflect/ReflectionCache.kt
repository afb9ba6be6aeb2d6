// Stand-in for the obfuscator's runtime (its hidden decoders are not rebuilt); see README.md.
// It decodes nothing: a lookup finds nothing, and building a hidden method throws.
package com.protect.reflect

object ReflectionCache {
    @JvmStatic
    fun lookup(id: Int): Any? = null

    @JvmStatic
    fun build(c: Char, a: Int, b: Int, id: Int, isStatic: Boolean, name: String, types: Array<Class<*>>): Any =
        throw UnsupportedOperationException("The obfuscator's hidden method $id is not available")
}

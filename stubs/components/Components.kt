// Stand-in for Firebase components' container, factory and qualified type under the names the merged lambdas use (R8-renamed library internals); see README.md.
package components

/** Hands a component the dependencies it declared. */
interface ComponentContainer {
    fun get(type: Class<*>): Any?
    fun allOf(type: QualifiedType): Set<Any?>
    fun providerOf(type: Class<*>): Any?
    fun getQualified(type: QualifiedType): Any?
}

/** Builds one component from its container. */
fun interface ComponentFactory {
    fun create(container: ComponentContainer): Any?
}

/** A type, optionally qualified by an annotation (a qualifier of the same type set apart). */
data class QualifiedType(val qualifier: Class<*>?, val type: Class<*>) {
    companion object {
        @JvmStatic
        fun of(type: Class<*>): QualifiedType = QualifiedType(null, type)
    }
}

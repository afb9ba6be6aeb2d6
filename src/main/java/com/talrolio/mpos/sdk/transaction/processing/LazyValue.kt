/*
 * A property delegate for ProcessingData that runs the initializer on the first read and caches
 * the result. The cache is marked by the initialized flag rather than the value, so a null result
 * is cached too.
 */
package com.talrolio.mpos.sdk.transaction.processing

import kotlin.reflect.KProperty

open class LazyValue(initializer: () -> Any?) {
    val initializer: () -> Any? = initializer
    @JvmField
    var initialized: Boolean = false
    @JvmField
    var value: Any? = null

    operator fun getValue(thisRef: ProcessingData, property: KProperty<*>): Any? {
        if (!initialized) {
            value = initializer()
            initialized = true
        }
        return value
    }
}

package com.s.du

/** Lazily computed values under the names the kernel models call; each is an unsynchronised [lazy]. */
object DeviceProbe {
    @JvmStatic
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

    @JvmStatic
    fun <T> createLazy(initializer: () -> T): Lazy<T> = create(initializer)

    @JvmStatic
    fun <T> lazyOf(initializer: () -> T): Lazy<T> = create(initializer)

    @JvmStatic
    fun <T> lazyValue(initializer: () -> T): Lazy<T> = create(initializer)
}

package ca.dalrerix.agnos.sdk.ola.utils

/** One value that an OLA call writes for its caller. */
open class _SingleObjectHolder<T>(private var o: T?) {
    open fun get(): T? = o

    protected fun _set(o: T) {
        this.o = o
    }
}

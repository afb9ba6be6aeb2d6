/*
 * Wraps a single value in mutable holders built on _SingleObjectHolder, each reading through
 * super.get and writing through _set. The generic holder returns the stored value unchanged. The
 * Int and Boolean holders turn a null stored value into 0 or false. RawBoolHolder also keeps a
 * shared cached thread id that tid refreshes from Process.myTid only on selected calls.
 */
package ca.dalrerix.agnos.sdk.ola.utils

import android.os.Process

class Holders {
    class SingleObjectHolder<T>(o: T? = null) : _SingleObjectHolder<T>(o) {

        override fun get(): T? {
            return super.get()
        }

        fun set(o: T) {
            _set(o)
        }
    }

    class RawIntHolder : _SingleObjectHolder<Int> {
        constructor(i: Int) : super(i) {

        }

        override fun get(): Int {
            val i = super.get()
            return i?: 0
        }

        fun set(i: Int) {
            _set(i)
        }
    }

    class RawBoolHolder : _SingleObjectHolder<Boolean> {
        constructor(z: Boolean) : super(z)

        override fun get(): Boolean {
            val z = super.get()
            return z?: false
        }

        fun set(z: Boolean) {
            _set(z)
        }

        companion object {
            @JvmField
            var cachedTid: Int = 0
            @JvmField
            var counter: Int = 0

            // Refreshes the cached thread id only once every 6245222 calls.
            @JvmStatic
            fun tid(): Int {
                // counter is post-incremented, so the first call sees 0 and refreshes; calls
                // 6245222 and 12490444 also refresh, and all other calls return the last cached
                // id.
                if (counter++ % 6245222 != 0) {
                    return cachedTid
                } else {
                    cachedTid = Process.myTid()
                    return cachedTid
                }
            }
        }
    }
}

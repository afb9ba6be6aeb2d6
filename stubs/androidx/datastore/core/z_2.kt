// Stand-in for DataStore's state family (R8 names z_2 State, B_2 UnInitialized, b_2 Data, u_2 ReadException,
// q Final; internal to datastore-core, so not reachable from here); see README.md.
package androidx.datastore.core

/** A state and the version it was read at (a). */
sealed class z_2<T>(@JvmField val a: Int)

class B_2 private constructor() : z_2<Any>(-1) {
    companion object {
        @JvmField
        val b = B_2()
    }
}

class b_2<T>(version: Int) : z_2<T>(version)

class u_2<T>(version: Int) : z_2<T>(version)

class q<T> : z_2<T>(Int.MAX_VALUE)

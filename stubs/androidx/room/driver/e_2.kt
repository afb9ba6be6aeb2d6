// Stand-in for Room's driver statement that records its bindings (R8 name e_2; Room 2.7+, where they are
// private); see README.md.
package androidx.room.driver

/** The SQL (b) and, per 1-based index, the type code (d: 1 long, 2 double, 3 string, 4 blob, 5 null) and value. */
class e_2(@JvmField val b: String) {
    @JvmField var d = IntArray(1)
    @JvmField var e = LongArray(1)
    @JvmField var f = DoubleArray(1)
    @JvmField var g = arrayOfNulls<String>(1)
    @JvmField var h = arrayOfNulls<ByteArray>(1)
}

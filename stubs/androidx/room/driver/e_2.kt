// Stand-in for Room's driver statement that records its bindings (R8 name e_2; Room 2.7+, where they are
// private); see README.md.
package androidx.room.driver

/** The SQL and, per 1-based index, the type code (1 long, 2 double, 3 string, 4 blob, 5 null) and value. */
class e_2(@JvmField val sql: String) {
    @JvmField var bindingTypes = IntArray(1)
    @JvmField var longBindings = LongArray(1)
    @JvmField var doubleBindings = DoubleArray(1)
    @JvmField var stringBindings = arrayOfNulls<String>(1)
    @JvmField var blobBindings = arrayOfNulls<ByteArray>(1)
}

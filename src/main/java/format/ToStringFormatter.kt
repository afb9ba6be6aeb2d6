package format

/** Steps of the generated hashCode and toString methods, shared by the classes that call them. */
object ToStringFormatter {
    /** One step of a hash: (acc + value) * multiplier. */
    @JvmStatic
    fun combineInt(value: Int, acc: Int, multiplier: Int): Int = (acc + value) * multiplier

    /** One step of a hash over a long: (acc + value.hashCode()) * multiplier. */
    @JvmStatic
    fun combineLong(value: Long, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    /** Appends the last value and the closing char, and gives the text. */
    @JvmStatic
    fun appendLast(builder: StringBuilder, value: Int, close: Char): String = builder.append(value).append(close).toString()
}

/*
 * Stores a Gson-mapped table that maps string keys to lists of strings, read from the JSON field
 * MANIFEST. equals and hashCode depend only on that map. toString wraps the map between a prefix
 * and a suffix that decode builds at runtime and returns through a one-slot array. Every method
 * also updates the counters in the companion object, which all instances share.
 */
package com.s.fv

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.gson.annotations.SerializedName
import com.s.reflect.ReflectionCache
import com.s.text.DecodeState
import java.lang.reflect.Method

class Manifest(
    @field:SerializedName("MANIFEST")
    private val manifest: Map<String, List<String>>
) : BaseConfig() {
    /**
     * An object of another type is unequal. Two Manifest instances are equal when their maps are
     * equal, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        var seed = flag
        val mixed = (seed + 9) % 128
        counterC = mixed
        if (this === other) {
            seed += 95
            counterC = seed % 128
            return seed % 2 == 0
        }
        if (other !is Manifest) {
            flag = (mixed + 1) % 128
            return false
        }
        if (manifest != other.manifest) {
            return false
        }
        return true
    }

    /**
     * The counter writes only touch shared state; the returned value is the map's hash.
     */
    override fun hashCode(): Int {
        counterC = (flag + 99) % 128
        val hashCode = manifest.hashCode()
        counterC = (flag + 33) % 128
        return hashCode
    }

    /**
     * The result is the decoded prefix, then the map's own toString, then the decoded suffix.
     */
    override fun toString(): String {
        val map = manifest
        val sb = StringBuilder(39)
        // combineMeasuredStates(0, 0) is 0, so the offset is 130. A packed position of 0 is a
        // group, so getPackedPositionChild gives -1 and the length is 22.
        val prefixOffset = View.combineMeasuredStates(0, 0) + 130
        val prefixLength = 21 - ExpandableListView.getPackedPositionChild(0L)
        val prefixRotation = TextUtils.getTrimmedLength("") + 11
        val os = arrayOfNulls<Any>(1)
        decode(prefixOffset, prefixLength, true, prefixRotation, "", os)
        val sb1 = sb.append((os[0] as String).intern()).append(map)
        // For any key repeat timeout below 65536 ms the shift gives 0, so the offset is 85. The
        // length is the sign of the global action key timeout, which is 1 when that timeout is
        // positive.
        val suffixOffset = 85 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val suffixLength = if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The rotation is the sign of the uptime, normally 1. With a suffix of length 1, rotating
        // by 1 leaves it unchanged.
        val suffixRotation = if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1
        val os1 = arrayOfNulls<Any>(1)
        decode(suffixOffset, suffixLength, false, suffixRotation, "", os1)
        val s = sb1.append((os1[0] as String).intern()).toString()
        // This only advances the shared flag; the string already built is returned as is.
        val i40 = counterC + 115
        flag = i40 % 128
        if (i40 % 2 == 0) {
            val unused = 98 / 0
        }
        return s
    }

    companion object {
        /**
         * These counters are shared by all instances and changed on every call. Each assignment
         * reduces its value modulo 128.
         */
        private var counterC = 0
        private var counterB = 0
        private var counterA = 1
        private var flag = 1
        /**
         * Passed to the per-character helper as its second int argument.
         */
        private var key = 894712079

        /**
         * Builds a string of [length] chars from [source]: each char is shifted by [offset] and passed
         * with [key] through a resolved helper, then the result is rotated by [rotation] and, if
         * [reverse] is set, reversed. The helper with id -1834078307 moves [DecodeState.index] on.
         * The result is stored in out[0].
         */
        private fun decode(offset: Int, length: Int, reverse: Boolean, rotation: Int, source: String?, out: Array<Any?>) {
            val seed = counterB + 59
            counterA = seed % 128
            val chars: CharArray?
            if (seed % 2 == 0) {
                val unused = 70 / 0
                chars = source?.toCharArray()
            } else {
                chars = source?.toCharArray()
            }
            // index, current and shift travel in this object between the loop and the reflected
            // helpers. The loop ends only because the helper moves index forward.
            val state = DecodeState()
            var result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                counterB = (counterA + 67) % 128
                // A null source fails here, and a source shorter than length throws an index
                // error.
                state.current = chars!![index]
                // For example, offset 130 plus a character code of 65 gives char 195. The sum
                // wraps to 16 bits when converted to Char.
                val shifted = (offset + state.current.code).toChar()
                result[index] = shifted
                val mixed: Char
                try {
                    val objArr = arrayOfNulls<Any>(2)
                    objArr[1] = key
                    objArr[0] = shifted.code
                    // The helper is looked up by its id first, and is resolved with built
                    // arguments only when the cache has nothing.
                    var method = ReflectionCache.getCached(1455618526)
                    if (method == null) {
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        // For any non-negative thread time q is char 0, z is 44687 when the
                        // timeout is positive, and r is 25 for any priority from -20 to 19.
                        val q = ((if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) - 1).toChar()
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val z = 44688 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
                        val r = ((Process.getThreadPriority(0) + 20) shr 6) + 25
                        val parameterTypes = arrayOf<Class<*>>(
                            Int::class.javaPrimitiveType!!,
                            Int::class.javaPrimitiveType!!
                        )
                        method = ReflectionCache.resolve(q, z, r, 1342349747, false, "", parameterTypes)
                    }
                    // The helper is called statically with the shifted code and key and must
                    // return a Char, which replaces the shifted value in result.
                    mixed = (method as Method).invoke(null, *objArr) as Char
                } catch (th: Throwable) {
                    // This unwraps the reflection wrapper so the helper's own exception
                    // propagates. When there is no cause, the throwable is rethrown unchanged.
                    throw th.cause ?: th
                }
                result[index] = mixed
                try {
                    val objArr = arrayOfNulls<Any>(2)
                    objArr[1] = state
                    objArr[0] = state
                    var method = ReflectionCache.getCached(-1834078307)
                    if (method == null) {
                        // Color.green(0) is 0 and a packed position of 0 has type 0, so the
                        // arguments after the first are 23781 and 48.
                        method = ReflectionCache.resolve(
                            (Process.getGidForName("") + 1).toChar(),
                            23781 - Color.green(0),
                            48 - ExpandableListView.getPackedPositionType(0L),
                            -1804699664,
                            false,
                            "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *objArr)
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
            }
            // This rotates left by shift: "abcde" with shift 2 becomes "cdeab". A shift larger
            // than length makes arraycopy throw.
            if (rotation > 0) {
                counterB = (counterA + 75) % 128
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, result, 0, length - state.shift)
            }
            // Output position i takes the character from position length-1-i. The same helper
            // advances the index, looked up by the same id as in the first loop.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val index = state.index
                    reversed[index] = result[length - index - 1]
                    try {
                        val objArr = arrayOfNulls<Any>(2)
                        objArr[1] = state
                        objArr[0] = state
                        var method = ReflectionCache.getCached(-1834078307)
                        if (method == null) {
                            // complexToFraction with a zero value returns 0, so the third argument
                            // is 48.
                            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            method = ReflectionCache.resolve(
                                Color.red(0).toChar(),
                                TextUtils.lastIndexOf("", '0') + 23782,
                                48 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                                -1804699664,
                                false,
                                "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *objArr)
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                }
                result = reversed
            }
            // toString casts this slot to String and interns it.
            out[0] = String(result)
        }
    }
}

/*
 * Wraps the list of Workspace entries that Gson reads from the READER_INITIALISE_PROFILES key, and
 * gives the class value equality and a text form built around that list. equals and hashCode defer
 * to the list, so two configs with equal lists compare equal and hash alike. toString asks the
 * companion's decodeString for a prefix and a suffix, each from its own int array, and puts the
 * list between them. decodeString first derives a key table from encodedSeeds through a
 * reflectively loaded method, then runs each two-int block of input through sixteen rounds and
 * writes four chars per block. The companion counters are shared by every instance and change on
 * each call.
 */
package com.s.fv

import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.gson.annotations.SerializedName
import com.s.ej.XteaRound
import com.s.reflect.ReflectionCache
import java.lang.reflect.Method

/**
 * profiles is the only state an instance holds; equals, hashCode and toString all read it and
 * nothing here reassigns it.
 */
class ReaderProfilesConfig(
    @SerializedName("READER_INITIALISE_PROFILES")
    private val profiles: List<Workspace>
) : BaseConfig() {
    /**
     * The seeds, the decoder and both counter pairs live in the companion, so they are shared by
     * every instance rather than kept per object.
     */
    companion object {
        /**
         * There are eighteen seeds, one per key slot: the rounds read slots 0 to 15 and the final
         * step reads 16 and 17, so the table must keep at least 18 entries.
         */
        private var encodedSeeds  = intArrayOf(562918448, 1001587554, 2063895192, 1769872890, -706867558, 873006150, 1629859361, -1041229952, 1263287010, 636377986, -1941412095, 1311745912, 1679291792, -397416617, 1142735720, -1735318435, -799499232, 1196076555)

        // Counters updated as a side effect of decoding
        private var sequenceA = 0
        private var sequenceB = 1

        // Counters updated as a side effect of equals, hashCode and toString
        private var stateA = 0
        private var stateB = 1

        /**
         * Decrypts [encoded] with the key table and stores the first [strLength] chars in result[0].
         */
        private fun decodeString(encoded: IntArray, strLength: Int, result: Array<Any?>) {
            // Carries the two 32-bit halves and the block position through the rounds, and is
            // passed as an argument to the reflective round and step calls below.
            val xteaRound = XteaRound()
            val block = CharArray(4)
            // Two chars per input int: a 22-int array gives 44 slots, of which only strLength are
            // kept at the end.
            val output = CharArray(encoded.size * 2)
            var keys = encodedSeeds
            // The primitive int class is the parameter type in the reflective lookups, so they
            // match a method taking int rather than Integer.
            val any = Int::class.javaPrimitiveType!!
            if (keys != null) {
                val keys2 = IntArray(keys.size)
                var idx = 0
                while (idx < keys.size) {
                    // sequenceA is not changed inside this loop, so every index in one call takes
                    // the same branch; with sequenceA at 0 the counter is 117, which is odd, so
                    // the lookup below is the one used.
                    val counter = sequenceA + 117
                    sequenceB = counter % 128
                    if (counter % 2 == 0) {
                        keys2[idx] = try {
                            ((ReflectionCache.get(711465619)
                                ?: ReflectionCache.load(
                                    (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                                    37466 - Process.getGidForName(""),
                                    23 - (ViewConfiguration.getTouchSlop() shr 8),
                                    749224702,
                                    false,
                                    "u",
                                    arrayOf<Class<*>>(any)
                                )) as Method).invoke(null, keys[idx]) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        continue
                    }
                    // Fetches a Method from ReflectionCache by id, calling load with the given
                    // arguments only when get returns null, then invokes it statically on one seed
                    // to produce the key in the same slot.
                    keys2[idx] = try {
                        ((ReflectionCache.get(711465619)
                            ?: ReflectionCache.load(
                                (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                                37467 - ((Process.getThreadPriority(0) + 20) shr 6),
                                ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 22,
                                749224702,
                                false,
                                "u",
                                arrayOf<Class<*>>(any)
                            )) as Method).invoke(null, keys[idx]) as Int
                    } catch (e: Throwable) {
                        // Method.invoke wraps anything the target throws in
                        // InvocationTargetException; rethrowing the cause surfaces the original
                        // exception, and a throwable without a cause, such as a failed cast, is
                        // rethrown as it is.
                        throw e.cause ?: e
                    }
                    idx++
                }
                // Runs once after the key loop; with sequenceB at 117 this gives (117 + 11) % 128
                // = 0.
                sequenceA = (sequenceB + 11) % 128
                keys = keys2
            }
            // keys3 takes only its length from keys; its contents are copied from keys4, which is
            // derived again from encodedSeeds by the same reflective method.
            val keys3 = IntArray(keys.size)
            var keys4: IntArray? = encodedSeeds
            if (keys4 != null) {
                val keys5 = IntArray(keys4.size)
                for (idx2 in keys4.indices) {
                    keys5[idx2] = try {
                        ((ReflectionCache.get(711465619)
                            ?: ReflectionCache.load(
                                (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                                TypedValue.complexToFloat(0).compareTo(0.0f) + 37467,
                                View.combineMeasuredStates(0, 0) + 23,
                                749224702,
                                false,
                                "u",
                                arrayOf<Class<*>>(any)
                            )) as Method).invoke(null, keys4[idx2]) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                keys4 = keys5
            }
            // Copies keys3.size entries, so keys4 must be at least as long as keys; both are built
            // from encodedSeeds, so their lengths match.
            System.arraycopy(keys4, 0, keys3, 0, keys3.size)
            xteaRound.index = 0
            // Nothing in this loop body changes xteaRound.index apart from the reflective calls
            // that receive xteaRound, so those calls are what move it toward encoded.size.
            while (xteaRound.index < encoded.size) {
                val pos = xteaRound.index
                // Splits encoded[pos] into its high and low 16 bits and rebuilds the same int in
                // left: 0x00010002 gives chars 1 and 2, and (1 shl 16) + 2 is 65538. encoded[pos +
                // 1] goes into right the same way, so each block reads two ints.
                block[0] = (encoded[pos] shr 16).toChar()
                block[1] = encoded[pos].toChar()
                block[2] = (encoded[pos + 1] shr 16).toChar()
                block[3] = encoded[pos + 1].toChar()
                xteaRound.left = (block[0].code shl 16) + block[1].code
                xteaRound.right = (block[2].code shl 16) + block[3].code
                // keys3 goes through reverseKeys here and again after the block is written, so
                // every block meets the shared table after the same pair of calls.
                XteaRound.reverseKeys(keys3)
                // Each round xors left with the next key, passes the mixed value and the state to
                // the reflective round function, then moves right into left and the result into
                // right.
                for (round in 0..15) {
                    sequenceA = (sequenceB + 113) % 128
                    xteaRound.left = xteaRound.left xor keys3[round]
                    val mixed = XteaRound.mix(xteaRound.left)
                    val next = try {
                        ((ReflectionCache.get(-229828888)
                            ?: ReflectionCache.load(
                                ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 44938).toChar(),
                                TextUtils.getCapsMode("", 0, 0) + 44402,
                                28 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                                -192065915,
                                false,
                                "v",
                                arrayOf<Class<*>>(
                                    Any::class.java,
                                    any,
                                    Any::class.java,
                                    Any::class.java
                                )
                            )) as Method).invoke(null, xteaRound, mixed, xteaRound, xteaRound) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    xteaRound.left = xteaRound.right
                    xteaRound.right = next
                    sequenceA = (sequenceB + 9) % 128
                }
                // The two assignments just below are overwritten at once; the net effect is right
                // = old left xor keys3[16] and left = old right xor keys3[17], which undoes the
                // last round's swap and applies the two remaining keys.
                val oldLeft = xteaRound.left
                val oldRight = xteaRound.right
                xteaRound.left = oldRight
                xteaRound.right = oldLeft
                xteaRound.right = oldLeft xor keys3[16]
                xteaRound.left = oldRight xor keys3[17]
                // Writes the halves back as four 16-bit chars, high half first, mirroring the
                // split on input.
                block[0] = (xteaRound.left ushr 16).toChar()
                block[1] = xteaRound.left.toChar()
                block[2] = (xteaRound.right ushr 16).toChar()
                block[3] = xteaRound.right.toChar()
                XteaRound.reverseKeys(keys3)
                // The four chars land at index * 2 onward, so with the index growing by two ints
                // per block, consecutive blocks fill adjacent slots of output.
                val outPos = xteaRound.index
                output[outPos * 2] = block[0]
                output[outPos * 2 + 1] = block[1]
                output[outPos * 2 + 2] = block[2]
                output[outPos * 2 + 3] = block[3]
                // Per-block reflective step that receives xteaRound twice; its return value is not
                // used.
                try {
                    ((ReflectionCache.get(2075598506)
                        ?: ReflectionCache.load(
                            (24928 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                            ViewConfiguration.getScrollFriction().compareTo(0.0f) + 70706,
                            17 - PointF.length(0.0f, 0.0f).compareTo(0.0f),
                            2104968903,
                            false,
                            "x",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )) as Method).invoke(null, xteaRound, xteaRound)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Keeps only the first strLength chars; strLength must not exceed encoded.size * 2, or
            // the String constructor throws.
            result[0] = String(output, 0, strLength)
        }
    }

    /**
     * Checks identity first and otherwise compares the profiles lists; the counter writes feed
     * hashCode and do not affect the result. With stateA 0, stateB becomes 29, or 1 on the
     * identity path.
     */
    override fun equals(other: Any?): Boolean {
        val i = stateA
        stateB = (i + 29) % 128
        if (this === other) {
            stateB = (i + 1) % 128
            return true
        }
        if (other !is ReaderProfilesConfig) {
            return false
        }
        if (profiles != other.profiles) {
            return false
        }
        return true
    }

    /**
     * The branch depends on the parity of stateB + 3: with stateB 1 the sum is 4, which is even,
     * so the last line returns profiles.hashCode() and stateA becomes 4.
     */
    override fun hashCode(): Int {
        val i = stateB + 3
        stateA = i % 128
        if (i % 2 != 0) {
            val hashCode = profiles.hashCode()
            // Throws ArithmeticException
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val trap = 88 / 0
            return hashCode
        }
        return profiles.hashCode()
    }

    /**
     * The result is the decoded prefix, then the list's own toString, then the decoded suffix.
     */
    override fun toString(): String {
        val list = profiles
        // 59 is only the initial capacity; the builder grows if the profiles text is longer.
        val builder = StringBuilder(59)
        val prefix = arrayOfNulls<Any>(1)
        // 22 ints decode to 44 chars; for any fling velocity below 65536 the shift yields 0, so 42
        // of them form the prefix.
        decodeString(
            intArrayOf(1435055240, -102782039, -544597685, 2049476313, -2143774205, -6790292, -1588719320, -2057237441, -2007380025, -1899820361, -612850978, -285515627, -1909826972, -1745882291, 491309306, -605451916, 767144775, 1691700091, -1076518332, 2085302330, 1536166862, -820248996),
            42 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
            prefix
        )
        // intern returns the pooled instance of the decoded text, so repeated toString calls share
        // one copy of the prefix.
        builder.append((prefix[0] as String).intern()).append(list)
        val suffix = arrayOfNulls<Any>(1)
        // Two ints form one block of four chars, of which resolveOpacity(0, 0) plus one are kept.
        decodeString(
            intArrayOf(-638711275, 940466967),
            Drawable.resolveOpacity(0, 0) + 1,
            suffix
        )
        val s = builder.append((suffix[0] as String).intern()).toString()
        // Sets stateB from stateA; the next hashCode call reads this value to pick its branch.
        stateB = (stateA + 33) % 128
        return s
    }

}

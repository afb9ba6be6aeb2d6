/*
 * Holds which transaction types apply, defaulting to a single purchase type, and which Terminal
 * combinations are supported, both read by Gson under the names in the annotations. Unlike
 * ReaderProfilesConfig it does not extend BaseConfig. equals compares both lists in turn, hashCode
 * combines their hashes, and toString wraps them in three decoded fragments. The companion's
 * decodeString follows the same steps as the one in ReaderProfilesConfig, with its own seed table
 * and counter steps. The seeds and counters live in the companion, so every instance shares them.
 */
package com.s.fv

import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import com.google.gson.annotations.SerializedName
import com.sylatix.terminalsdk.objects.TransactionType
import com.s.ej.XteaRound
import com.s.reflect.ReflectionCache
import java.lang.reflect.Method

/**
 * transactionTypes falls back to a list holding only TRANSACTION_TYPE_PURCHASE when the
 * constructor is called without it; connections has no default and must always be given.
 */
class TransactionConfig(
    @SerializedName("transactionType")
    private val transactionTypes: List<TransactionType> = listOf(TransactionType.TRANSACTION_TYPE_PURCHASE),
    @SerializedName("supportedCombinations")
    private val connections: List<Terminal>
) {
    /**
     * All companion members are shared across instances; decodeString and the counters it moves
     * never touch any instance field.
     */
    companion object {
        /**
         * Eighteen seeds as in ReaderProfilesConfig: keys 0 to 15 feed the rounds and 16 and 17
         * the final step, so the table must keep at least 18 entries.
         */
        private var encodedSeeds = intArrayOf(-2074753164, -1234456114, 457210302, 2038795410, 1889136244, 472864258, -788445655, -1747876014, 669500468, -114036404, -399221969, -826519280, 174240578, -1397712715, 393166374, 332530773, 1463841484, -592202160)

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
            // Carries the two halves and the block position through the rounds, and is handed to
            // the reflective calls as an argument.
            val xteaRound = XteaRound()
            val decodedCharAry = CharArray(4)
            // Two chars per input int; for an 18-int array that is 36 slots.
            val output = CharArray(encoded.size * 2)
            var keys = encodedSeeds
            // The primitive int class, so the reflective lookups match a method taking int rather
            // than Integer.
            val any = Int::class.javaPrimitiveType!!
            if (keys != null) {
                val keys2 = IntArray(keys.size)
                for (idx in keys.indices) {
                    // sequenceA does not change in this loop, so with sequenceA 0 every index sets
                    // sequenceB to 49.
                    sequenceB = (sequenceA + 49) % 128
                    // Gets the Method cached under this id, or loads it with the given arguments
                    // when get returns null, and invokes it statically on one seed.
                    keys2[idx] = try {
                        ((ReflectionCache.get(711465619)
                            ?: ReflectionCache.load(
                                TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f).toChar(),
                                SystemClock.elapsedRealtime().compareTo(0L) + 37466,
                                23 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                749224702,
                                false,
                                "u",
                                arrayOf<Class<*>>(any)
                            )) as Method).invoke(null, keys[idx]) as Int
                    } catch (e: Throwable) {
                        // Unwraps the InvocationTargetException that Method.invoke adds, so
                        // callers see the target's own exception; a throwable without a cause is
                        // rethrown unchanged.
                        throw e.cause ?: e
                    }
                }
                keys = keys2
            }
            // keys3 takes only its length from keys; its contents come from keys4 below, derived
            // again from encodedSeeds.
            val keys3 = IntArray(keys.size)
            var keys4: IntArray? = encodedSeeds
            if (keys4 != null) {
                val keys5 = IntArray(keys4.size)
                var idx2 = 0
                while (idx2 < keys4.size) {
                    // Both counters move on each index: with sequenceA 0, sequenceB becomes 57 and
                    // then sequenceA becomes (57 + 67) % 128 = 124, so the next index gives
                    // sequenceB (124 + 57) % 128 = 53.
                    sequenceB = (sequenceA + 57) % 128
                    keys5[idx2] = try {
                        ((ReflectionCache.get(711465619)
                            ?: ReflectionCache.load(
                                (1 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).toChar(),
                                TextUtils.indexOf("", '0', 0) + 37468,
                                23 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                                749224702,
                                false,
                                "u",
                                arrayOf<Class<*>>(any)
                            )) as Method).invoke(null, keys4[idx2]) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    idx2++
                    sequenceA = (sequenceB + 67) % 128
                }
                keys4 = keys5
            }
            // Copies keys3.size entries, which matches keys4's length since both derive from
            // encodedSeeds.
            System.arraycopy(keys4, 0, keys3, 0, keys3.size)
            xteaRound.index = 0
            // The loop body changes xteaRound.index only through the reflective calls that receive
            // xteaRound, so those calls move it toward encoded.size.
            while (xteaRound.index < encoded.size) {
                // The counters step once per block: sequenceA from sequenceB plus 117 here, and
                // sequenceB from sequenceA plus 107 at the end of the block.
                sequenceA = (sequenceB + 117) % 128
                val pos = xteaRound.index
                // Splitting each int into high and low 16 bits and rejoining them restores the
                // same value, e.g. 0x00030004 becomes (3 shl 16) + 4 = 196612; two ints make one
                // block.
                decodedCharAry[0] = (encoded[pos] shr 16).toChar()
                decodedCharAry[1] = encoded[pos].toChar()
                decodedCharAry[2] = (encoded[pos + 1] shr 16).toChar()
                decodedCharAry[3] = encoded[pos + 1].toChar()
                xteaRound.left = (decodedCharAry[0].code shl 16) + decodedCharAry[1].code
                xteaRound.right = (decodedCharAry[2].code shl 16) + decodedCharAry[3].code
                // keys3 passes through reverseKeys before the rounds and again after the block is
                // written, so every block sees the shared table after the same pair of calls.
                XteaRound.reverseKeys(keys3)
                // Sixteen rounds each xor left with the next key, pass the mixed value to the
                // reflective round function, then move right into left and the result into right.
                for (round in 0..15) {
                    xteaRound.left = xteaRound.left xor keys3[round]
                    val mixed = XteaRound.mix(xteaRound.left)
                    val next = try {
                        ((ReflectionCache.get(-229828888)
                            ?: ReflectionCache.load(
                                ((ViewConfiguration.getTouchSlop() shr 8) + 44938).toChar(),
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 44402,
                                28 - ViewConfiguration.getScrollFriction().compareTo(0.0f),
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
                }
                // The net effect of these four assignments is right = old left xor keys3[16] and
                // left = old right xor keys3[17], undoing the last swap and applying the two final
                // keys.
                val oldLeft = xteaRound.left
                val oldRight = xteaRound.right
                xteaRound.left = oldRight
                xteaRound.right = oldLeft
                xteaRound.right = oldLeft xor keys3[16]
                xteaRound.left = oldRight xor keys3[17]
                // Emits the halves as four 16-bit chars, high half first, in the same order they
                // were read.
                decodedCharAry[0] = (xteaRound.left ushr 16).toChar()
                decodedCharAry[1] = xteaRound.left.toChar()
                decodedCharAry[2] = (xteaRound.right ushr 16).toChar()
                decodedCharAry[3] = xteaRound.right.toChar()
                XteaRound.reverseKeys(keys3)
                // Output slots start at index * 2, so blocks fill adjacent four-char runs when the
                // index advances by two ints per block.
                val outPos = xteaRound.index
                output[outPos * 2] = decodedCharAry[0]
                output[outPos * 2 + 1] = decodedCharAry[1]
                output[outPos * 2 + 2] = decodedCharAry[2]
                output[outPos * 2 + 3] = decodedCharAry[3]
                // Reflective per-block step that receives xteaRound; nothing uses its return
                // value.
                try {
                    ((ReflectionCache.get(2075598506)
                        ?: ReflectionCache.load(
                            (View.MeasureSpec.getMode(0) + 24929).toChar(),
                            70707 - (ViewConfiguration.getTouchSlop() shr 8),
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 17,
                            2104968903,
                            false,
                            "x",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )) as Method).invoke(null, xteaRound, xteaRound)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                sequenceB = (sequenceA + 107) % 128
            }
            // strLength must not exceed encoded.size * 2, or the String constructor throws.
            result[0] = String(output, 0, strLength)
        }
    }

    /**
     * Returns true on identity, false for other types, and otherwise requires both lists to be
     * equal, checking transactionTypes before connections; with stateA 0, stateB first becomes 19.
     */
    override fun equals(other: Any?): Boolean {
        var i = stateA
        val i1 = i + 19
        stateB = i1 % 128
        if (i1 % 2 == 0) {
            throw NullPointerException()
        }
        if (this === other) {
            return true
        }
        if (other !is TransactionConfig) {
            i += 33
            stateB = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            return false
        }
        if (transactionTypes != other.transactionTypes) {
            return false
        }
        if (connections != other.connections) {
            // Only the connections-mismatch path steps stateB again, from stateA plus 3.
            stateB = (stateA + 3) % 128
            return false
        }
        return true
    }

    /**
     * Combines the two list hashes as 31 * types + connections, so configs that equals accepts
     * hash alike; for example, list hashes 1 and 2 give 33.
     */
    override fun hashCode(): Int {
        stateB = (stateA + 5) % 128
        val hash = (31 * transactionTypes.hashCode()) + connections.hashCode()
        // This second write of stateB, from stateA plus 31, replaces the one at the start of the
        // method.
        val i = stateA + 31
        stateB = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        return hash
    }

    /**
     * The result is the first decoded fragment, transactionTypes, the second fragment,
     * connections, then the third fragment.
     */
    override fun toString(): String {
        val list = transactionTypes
        val list1 = connections
        // 91 is only the starting capacity; longer list text makes the builder grow.
        val builder = StringBuilder(91)
        val first = arrayOfNulls<Any>(1)
        // 18 ints decode to 36 chars, so the count kept here must stay at or below 36.
        decodeString(
            intArrayOf(
                405169090,
                182190508,
                -160918816,
                -549814907,
                1323040840,
                1895392568,
                1954068637,
                782568650,
                -1048774432,
                1808718755,
                1255358472,
                -1898281062,
                1617845040,
                976992988,
                -496024876,
                -79199016,
                1557698080,
                1333082267
            ),
            TextUtils.getOffsetBefore("", 0) + 33,
            first
        )
        // intern hands back the pooled copy of the decoded text, shared across calls.
        builder.append((first[0] as String).intern()).append(list)
        val second = arrayOfNulls<Any>(1)
        // 14 ints give 28 chars; for a key repeat timeout below 65536 the shift yields 0, so 25
        // are kept.
        decodeString(
            intArrayOf(
                -1427246014,
                1657835371,
                81196977,
                -198653483,
                -1161126286,
                -870342597,
                -1533342199,
                730046198,
                -606316125,
                -589834304,
                -1483040267,
                275664906,
                1557698080,
                1333082267
            ),
            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 25,
            second
        )
        builder.append((second[0] as String).intern()).append(list1)
        val third = arrayOfNulls<Any>(1)
        // One block of four chars; AudioTrack.getMinVolume returns 0.0, so compareTo gives 0 and
        // one char is kept.
        decodeString(
            intArrayOf(847016523, 801618911),
            AudioTrack.getMinVolume().compareTo(0.0f) + 1,
            third
        )
        val s = builder.append((third[0] as String).intern()).toString()
        // After the text is built, stateA is taken from stateB plus 19; with stateB 19 that is 38.
        val i = stateB + 19
        stateA = i % 128
        if (i % 2 != 0) {
            // Throws ArithmeticException
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val trap = 69 / 0
        }
        return s
    }


}

package com.s.fv

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.gson.annotations.SerializedName
import com.s.cipher.CharCursor
import com.s.ej.XteaRound
import com.s.reflect.ReflectionCache
import java.lang.reflect.Method

class Terminal(
    @SerializedName("aid") private val aid: String,
    @SerializedName("minlen") private val minLen: Int = 0x007,
    @SerializedName("product") private val product: String =
        decodeBlocks(intArrayOf(), KeyEvent.getDeadChar(0, 0) + 26).intern(),
    @SerializedName("asi") private val asi: Boolean = true,
    @SerializedName("kernelID") private val kernelIdName: String =
        decodeBlocks(
            intArrayOf(786052520, -2077006773),
            ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 2
        ).intern(),
    @SerializedName("data") private var dataList: List<String> = ArrayList()
) {

    override fun equals(that: Any?): Boolean {
        if (this === that) return true
        if (that !is Terminal) return false
        if (aid != that.aid) {
            val step = hashIndexA + 83
            hashIndexB = step % 128
            if (step % 2 == 0) {
                9 / 0
            }
            return false
        }
        if (minLen != that.minLen) return false
        if (product != that.product) return false
        if (asi != that.asi) {
            val step = hashIndexB + 69
            hashIndexA = step % 128
            return step % 2 != 0
        }
        if (kernelIdName != that.kernelIdName) {
            hashIndexA = (hashIndexB + 11) % 128
            return false
        }
        if (dataList != that.dataList) return false
        return true
    }

    override fun hashCode(): Int {
        hashIndexA = (hashIndexB + 95) % 128
        val result = 31 * (31 * (31 * (31 * (31 * aid.hashCode() + minLen) + product.hashCode()) + asi.hashCode()) + kernelIdName.hashCode()) + dataList.hashCode()
        val step = hashIndexA + 65
        hashIndexB = step % 128
        if (step % 2 == 0) {
            69 / 0
        }
        return result
    }

    override fun toString(): String {
        val complexToFloat = TypedValue.complexToFloat(0)
        val text = java.lang.StringBuilder(179)
            .append(decodeBlocks(intArrayOf(), 17 - KeyEvent.getDeadChar(0, 0)).intern()).append(aid)
            .append(decodeBlocks(intArrayOf(), (ViewConfiguration.getJumpTapTimeout() shr 16) + 17).intern())
            .append(minLen)
            .append(
                decodeChars(
                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 11,
                    (KeyEvent.getModifierMetaStateMask().toByte() + 34892).toChar(),
                    android.os.Process.myTid() shr 22
                ).intern()
            ).append(product)
            .append(decodeBlocks(intArrayOf(), (ViewConfiguration.getScrollBarSize() shr 8) + 33).intern())
            .append(asi)
            .append(
                decodeChars(
                    Color.red(0) + 12,
                    Color.alpha(0).toChar(),
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 11
                ).intern()
            ).append(kernelIdName)
            .append(decodeBlocks(intArrayOf(), 8 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).intern())
            .append(dataList)
            .append(
                decodeChars(
                    android.os.Process.getElapsedCpuTime().compareTo(0L),
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                    23 - View.resolveSizeAndState(0, 0, 0)
                ).intern()
            ).toString()
        hashIndexB = (hashIndexA + 125) % 128
        return text
    }

    companion object {
        // Rolling counters updated by the string decoders.
        private var decodeIndexA = 0
        private var decodeIndexB = 1

        // Rolling counters updated by equals, hashCode and toString.
        private var hashIndexA = 0
        private var hashIndexB = 1

        private var keySchedule: IntArray? = intArrayOf()
        private var charTable = charArrayOf()
        private var charKey = 14367261445579092L

        // Rethrows the cause of a failed reflective call.
        private inline fun <T> unwrapInvocation(call: () -> T): T =
            try {
                call()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

        // Decodes the first [length] chars of a string stored as 64-bit cipher blocks.
        private fun decodeBlocks(blocks: IntArray, length: Int): String {
            val state = XteaRound()
            val block = CharArray(4)
            val chars = CharArray(blocks.size * 2)
            var schedule = keySchedule
            val intType = Int::class.javaPrimitiveType
            if (schedule != null) {
                val scheduleSize = schedule.size
                val transformed = IntArray(scheduleSize)
                decodeIndexB = (decodeIndexA + 1) % 128
                for (index in 0 until scheduleSize) {
                    val value = schedule[index]
                    transformed[index] = unwrapInvocation {
                        val method = ReflectionCache.lookup(711465619) ?: ReflectionCache.load(
                            ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar(),
                            37467 - TextUtils.getOffsetAfter("", 0),
                            23 - TextUtils.getCapsMode("", 0, 0),
                            749224702, false, "", arrayOf<Class<*>?>(intType)
                        )
                        (method as Method).invoke(null, value) as Int
                    }
                }
                schedule = transformed
            }
            val size = schedule!!.size
            val keys = IntArray(size)
            var source = keySchedule
            if (source != null) {
                val sourceSize = source.size
                val transformed = IntArray(sourceSize)
                for (index in 0 until sourceSize) {
                    val value = source[index]
                    transformed[index] = unwrapInvocation {
                        val method = ReflectionCache.lookup(711465619) ?: ReflectionCache.load(
                            View.MeasureSpec.getSize(0).toChar(),
                            37468 - android.os.Process.getElapsedCpuTime().compareTo(0L),
                            23 - TextUtils.getOffsetBefore("", 0),
                            749224702, false, "", arrayOf<Class<*>?>(intType)
                        )
                        (method as Method).invoke(null, value) as Int
                    }
                }
                source = transformed
            }
            System.arraycopy(source, 0, keys, 0, size)
            state.index = 0
            while (state.index < blocks.size) {
                decodeIndexB = (decodeIndexA + 71) % 128
                val position = state.index
                val word = blocks[position]
                block[0] = (word shr 16).toChar()
                block[1] = word.toChar()
                block[2] = (blocks[position + 1] shr 16).toChar()
                block[3] = blocks[position + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                XteaRound.reverseKeys(keys)
                for (round in 0 until 16) {
                    state.left = state.left xor keys[round]
                    val mixed = XteaRound.mix(state.left)
                    val next = unwrapInvocation {
                        val method = ReflectionCache.lookup(-229828888) ?: ReflectionCache.load(
                            ((ViewConfiguration.getWindowTouchSlop() shr 8) + 44938).toChar(),
                            44402 - Color.green(0),
                            TextUtils.indexOf("", "") + 27,
                            -192065915, false, "",
                            arrayOf<Class<*>?>(Any::class.java, intType, Any::class.java, Any::class.java)
                        )
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    }
                    state.left = state.right
                    state.right = next
                    decodeIndexA = (decodeIndexB + 17) % 128
                }
                val left = state.left
                val right = state.right
                state.left = right
                state.right = left
                val finalRight = left xor keys[16]
                state.right = finalRight
                val finalLeft = right xor keys[17]
                state.left = finalLeft
                block[0] = (finalLeft ushr 16).toChar()
                block[1] = finalLeft.toChar()
                block[2] = (finalRight ushr 16).toChar()
                block[3] = finalRight.toChar()
                XteaRound.reverseKeys(keys)
                val outIndex = state.index
                chars[outIndex * 2] = block[0]
                chars[outIndex * 2 + 1] = block[1]
                chars[outIndex * 2 + 2] = block[2]
                chars[outIndex * 2 + 3] = block[3]
                unwrapInvocation {
                    val method = ReflectionCache.lookup(2075598506) ?: ReflectionCache.load(
                        (24929 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 70707,
                        KeyEvent.getModifierMetaStateMask().toByte() + 18,
                        2104968903, false, "", arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                    )
                    (method as Method).invoke(null, state, state)
                }
            }
            val text = String(chars, 0, length)
            decodeIndexA = (decodeIndexB + 125) % 128
            return text
        }

        // Decodes [length] chars taken from the char table starting at [offset].
        private fun decodeChars(length: Int, key: Char, offset: Int): String {
            val cursor = CharCursor()
            val values = LongArray(length)
            cursor.position = 0
            while (cursor.position < length) {
                val position = cursor.position
                val step = decodeIndexA + 59
                decodeIndexB = step % 128
                val longType = Long::class.javaPrimitiveType
                val intType = Int::class.javaPrimitiveType
                if (step % 2 == 0) {
                    val tableChar = charTable[offset % position]
                    val base = unwrapInvocation {
                        val method = ReflectionCache.lookup(492002752) ?: run {
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            ReflectionCache.load(
                                (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                                TextUtils.lastIndexOf("", '0') + 20139,
                                23 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                                462620077, false, "", arrayOf<Class<*>?>(intType)
                            )
                        }
                        (method as Method).invoke(null, tableChar.code) as Long
                    }
                    val mixed = unwrapInvocation {
                        val method = ReflectionCache.lookup(-439803974) ?: ReflectionCache.load(
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                            70628 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
                            20 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
                            -485931049, false, "", arrayOf<Class<*>?>(longType, longType, longType, intType)
                        )
                        (method as Method).invoke(null, base, position.toLong(), charKey, key.code) as Long
                    }
                    values[position] = mixed
                    unwrapInvocation {
                        val method = ReflectionCache.lookup(-750384520) ?: ReflectionCache.load(
                            ((ViewConfiguration.getFadingEdgeLength() shr 16) + 36374).toChar(),
                            ExpandableListView.getPackedPositionType(0L) + 71449,
                            17 - ExpandableListView.getPackedPositionType(0L),
                            -712617451, false, "", arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                        (method as Method).invoke(null, cursor, cursor)
                    }
                } else {
                    val tableChar = charTable[offset + position]
                    val base = unwrapInvocation {
                        val method = ReflectionCache.lookup(492002752) ?: ReflectionCache.load(
                            View.combineMeasuredStates(0, 0).toChar(),
                            20137 - TextUtils.indexOf("", '0'),
                            21 - TextUtils.indexOf("", '0', 0, 0),
                            462620077, false, "", arrayOf<Class<*>?>(intType)
                        )
                        (method as Method).invoke(null, tableChar.code) as Long
                    }
                    val mixed = unwrapInvocation {
                        val method = ReflectionCache.lookup(-439803974) ?: ReflectionCache.load(
                            View.MeasureSpec.getSize(0).toChar(),
                            70627 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                            19 - View.resolveSizeAndState(0, 0, 0),
                            -485931049, false, "", arrayOf<Class<*>?>(longType, longType, longType, intType)
                        )
                        (method as Method).invoke(null, base, position.toLong(), charKey, key.code) as Long
                    }
                    values[position] = mixed
                    unwrapInvocation {
                        val method = ReflectionCache.lookup(-750384520) ?: ReflectionCache.load(
                            (View.getDefaultSize(0, 0) + 36374).toChar(),
                            71449 - (ViewConfiguration.getTapTimeout() shr 16),
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 17,
                            -712617451, false, "", arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                        (method as Method).invoke(null, cursor, cursor)
                    }
                }
            }
            val chars = CharArray(length)
            cursor.position = 0
            while (cursor.position < length) {
                val index = cursor.position
                val step = decodeIndexB + 25
                decodeIndexA = step % 128
                if (step % 2 != 0) {
                    chars[index] = values[index].toInt().toChar()
                    unwrapInvocation {
                        val method = ReflectionCache.lookup(-750384520) ?: ReflectionCache.load(
                            (36374 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
                            71449 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                            View.resolveSize(0, 0) + 17,
                            -712617451, false, "", arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                        (method as Method).invoke(null, cursor, cursor)
                    }
                    throw NullPointerException()
                }
                chars[index] = values[index].toInt().toChar()
                unwrapInvocation {
                    val method = ReflectionCache.lookup(-750384520) ?: ReflectionCache.load(
                        (36373 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                        71449 - Color.red(0),
                        ExpandableListView.getPackedPositionGroup(0L) + 17,
                        -712617451, false, "", arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                    )
                    (method as Method).invoke(null, cursor, cursor)
                }
            }
            return String(chars)
        }
    }
}

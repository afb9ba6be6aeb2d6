/*
 * Reads six fields of an RpcRequest by reflection and packs them, with the caller's RequestOrigin,
 * into an AidlRequestContext. The request's class name and each field name are produced at run
 * time by two private decoders. decodeString does a pairwise table substitution followed by an XOR
 * mask. decodeBlocks runs int pairs through a keyed round function. Both decoders reach their
 * helper methods only through ReflectionCache, trying the cached lookup first and resolving it on
 * a miss. When the request holds no device or version info, a new instance is built through its
 * default-argument constructor, so those two context fields are filled either way.
 */
package com.sdk.rpc

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.room.util.a_2
import com.sdk.cipher.BlockCipherState
import com.sdk.cipher.CharCipherState
import com.sdk.reflect.ReflectionCache
import com.stripe.proto.model.common.DeviceInfo
import com.stripe.proto.model.common.VersionInfoPb
import com.stripe.proto.net.rpc.base.RpcRequest
import kotlin.jvm.internal.DefaultConstructorMarker
import okio.ByteString
import java.lang.reflect.Method

/**
 * Builds an [AidlRequestContext] from the fields of an [RpcRequest], read by reflection.
 */
object RequestContextFactory {

    /**
     * Substitution table for decodeString. Each entry is passed through a reflected char-to-char
     * method before use, and the results go into a fresh array, so this array is never written.
     */
    private val charTable: CharArray? = charArrayOf()
    /**
     * Raw key for decodeString. It goes through the same reflected method as the table entries,
     * and the resulting char code is used as the table's row width.
     */
    private val charKey: Char = '\u5ba1'
    /**
     * Source for decodeBlocks' key schedule. It is mapped through a reflected int-to-int method
     * twice: once to size the schedule and once to fill it.
     */
    private val intTable: IntArray? = intArrayOf()

    /**
     * Exposed as a true static method so Java callers need no INSTANCE reference.
     */
    @JvmStatic
    fun createRequestContext(
        connect: RequestOrigin,
        request: RpcRequest
    ): AidlRequestContext {
        val scrollFriction = ViewConfiguration.getScrollFriction()
        // The decoded class name is reused for every Class.forName lookup below, so all field
        // reads resolve against the same class.
        val requestClassName = decodeString(
            "",
            (4 - compareToZero(scrollFriction)).toByte(),
            (ViewConfiguration.getTapTimeout() shr 16) + 40
        )
        // getField finds only public fields, including inherited ones. getLong accepts any
        // primitive that widens to long, so a reference-typed field here throws
        // IllegalArgumentException.
        val firstLong = Class.forName(requestClassName)
            .getField(
                decodeString(
                    "",
                    (98 - (ViewConfiguration.getTapTimeout() shr 16)).toByte(),
                    1 - TextUtils.lastIndexOf("", '0')
                )
            )
            .getLong(request)
        // Both text fields are read with get and cast to nullable String, so a null value passes
        // into the context unchanged.
        val firstText = Class.forName(requestClassName)
            .getField(decodeBlocks(intArrayOf(), Drawable.resolveOpacity(0, 0) + 13))
            .get(request) as String?
        val secondText = Class.forName(requestClassName)
            .getField(decodeBlocks(intArrayOf(), 15 - TextUtils.indexOf("", '0', 0, 0)))
            .get(request) as String?
        val deviceInfoField = decodeString(
            "",
            (Color.alpha(0) + 59).toByte(),
            TextUtils.getOffsetAfter("", 0) + 11
        )
        // A request without device info gets one built through the synthetic default constructor.
        val deviceInfo = Class.forName(requestClassName).getField(deviceInfoField).get(request) as DeviceInfo?
            ?: unwrapping {
                // All slots stay null except the int at index 20. 1048575 is 2^20 − 1, with one
                // bit set for each of the 20 leading parameters. Under Kotlin's default-argument
                // convention, every one of those parameters therefore takes its default value.
                val arguments = arrayOfNulls<Any>(22)
                arguments[20] = 1048575
                val deviceInfoClass = Class.forName(
                    decodeBlocks(intArrayOf(), 88 - AndroidCharacter.getMirror('0').code)
                )
                // The types must match the declared constructor exactly and in order, or
                // getDeclaredConstructor throws NoSuchMethodException. The last two slots are the
                // int mask and the DefaultConstructorMarker that Kotlin appends to
                // default-argument constructors.
                val parameterTypes = arrayOfNulls<Class<*>>(22)
                parameterTypes[0] = Class.forName(
                    decodeBlocks(intArrayOf(), TextUtils.indexOf("", "", 0) + 52)
                )
                parameterTypes[1] = String::class.java
                parameterTypes[2] = Class.forName(
                    decodeString(
                        "",
                        (Color.argb(0, 0, 0, 0) + 82).toByte(),
                        TextUtils.indexOf("", '0', 0) + 44
                    )
                )
                parameterTypes[3] = Class.forName(
                    decodeString(
                        "",
                        (Process.getGidForName("") + 102).toByte(),
                        46 - (Process.myPid() shr 22)
                    )
                )
                parameterTypes[4] = String::class.java
                parameterTypes[5] = String::class.java
                parameterTypes[6] = String::class.java
                parameterTypes[7] = String::class.java
                parameterTypes[8] = Class.forName(
                    decodeBlocks(intArrayOf(), KeyEvent.keyCodeFromString("") + 54)
                )
                parameterTypes[9] = String::class.java
                parameterTypes[10] = String::class.java
                parameterTypes[11] = String::class.java
                parameterTypes[12] = String::class.java
                parameterTypes[13] = String::class.java
                parameterTypes[14] = Class.forName(
                    decodeString(
                        "",
                        (40 - Drawable.resolveOpacity(0, 0)).toByte(),
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 38
                    )
                )
                parameterTypes[15] = String::class.java
                parameterTypes[16] = String::class.java
                parameterTypes[17] = Class.forName(
                    decodeBlocks(intArrayOf(), TextUtils.getOffsetAfter("", 0) + 50)
                )
                parameterTypes[18] = String::class.java
                parameterTypes[19] = ByteString::class.java
                parameterTypes[20] = Int::class.javaPrimitiveType
                parameterTypes[21] = DefaultConstructorMarker::class.java
                // newInstance wraps a constructor failure in InvocationTargetException. The
                // enclosing unwrapping rethrows the underlying cause instead.
                deviceInfoClass.getDeclaredConstructor(*parameterTypes).newInstance(*arguments) as DeviceInfo
            }
        val minVolume = AudioTrack.getMinVolume()
        val versionInfoField = decodeString(
            "",
            (compareToZero(minVolume) + 103).toByte(),
            View.MeasureSpec.makeMeasureSpec(0, 0) + 12
        )
        // Same fallback for a request without version info.
        val versionInfo = Class.forName(requestClassName).getField(versionInfoField).get(request) as VersionInfoPb?
            ?: unwrapping {
                // Argument layout for a six-parameter synthetic constructor. Index 2 holds 0
                // because a primitive int parameter cannot receive null through reflection. Index
                // 4 holds the mask 15, binary 1111, so the four parameters before it take their
                // defaults. The final null stands in the marker slot.
                val arguments = arrayOf<Any?>(null, null, 0, null, 15, null)
                val versionInfoClass = Class.forName(
                    decodeString(
                        "",
                        (93 - ExpandableListView.getPackedPositionType(0L)).toByte(),
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 43
                    )
                )
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val parameterTypes = arrayOf<Class<*>?>(
                    Class.forName(
                        decodeString(
                            "",
                            (98 - compareToZero(globalActionKeyTimeout)).toByte(),
                            53 - Process.getGidForName("")
                        )
                    ),
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    ByteString::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                )
                versionInfoClass.getDeclaredConstructor(*parameterTypes).newInstance(*arguments) as VersionInfoPb
            }
        val maxVolume = AudioTrack.getMaxVolume()
        // The last field is read with getLong, so the same public, long-compatible field rule
        // applies.
        val lastLong = Class.forName(requestClassName)
            .getField(
                decodeString(
                    "",
                    (66 - compareToZero(maxVolume)).toByte(),
                    KeyEvent.keyCodeFromString("") + 9
                )
            )
            .getLong(request)
        // The argument order follows AidlRequestContext's constructor. The two longs bracket the
        // texts and infos, and the origin goes last.
        return AidlRequestContext(firstLong, firstText, secondText, deviceInfo, versionInfo, lastLong, connect)
    }

    /**
     * Produces exactly length chars from encoded. A trailing odd char is only shifted down by
     * offset. Each remaining pair is either shifted, when both chars are equal, or substituted
     * through the key-wide table. Every output char is then XORed with 0x359a. For example, with
     * offset 3 the pair ('g','g') becomes ('d','d'), since 103 − 3 = 100, before the mask.
     */
    private fun decodeString(encoded: String, offset: Byte, length: Int): String {
        val chars = encoded.toCharArray()
        val state = CharCipherState()
        var table = charTable
        val intType = Int::class.javaPrimitiveType
        if (table != null) {
            val mapped = CharArray(table.size)
            for (i in table.indices) {
                val value = table[i]
                mapped[i] = unwrapping {
                    // The cached lookup is tried first. resolve is called, with its descriptor
                    // arguments and the single int parameter type, only when cached returns null.
                    val method = ReflectionCache.cached(-575807732) ?: ReflectionCache.resolve(
                        (Process.getThreadPriority(0) + 20 shr 6).toChar(),
                        TextUtils.indexOf("", "", 0) + 43200,
                        (ViewConfiguration.getTapTimeout() shr 16) + 30,
                        -613578911,
                        false,
                        "",
                        arrayOf<Class<*>?>(intType)
                    )
                    (method as Method).invoke(null, value.code) as Char
                }
            }
            table = mapped
        }
        // The decoded key serves as the row width. A cell at row r and column c is read as table[r
        // * key + c].
        val key = unwrapping {
            val method = ReflectionCache.cached(-575807732) ?: ReflectionCache.resolve(
                TextUtils.getCapsMode("", 0, 0).toChar(),
                43200 - (ViewConfiguration.getTapTimeout() shr 16),
                29 - ImageFormat.getBitsPerPixel(0),
                -613578911,
                false,
                "",
                arrayOf<Class<*>?>(intType)
            )
            (method as Method).invoke(null, charKey.code) as Char
        }.code
        val out = CharArray(length)
        val evenLength: Int
        // With an odd length the last char has no partner, so it is decoded here by subtraction
        // alone, and evenLength covers only the pairs. For length 5, evenLength is 4 and index 4
        // is handled here.
        if (length % 2 != 0) {
            evenLength = length - 1
            out[evenLength] = (chars[evenLength].code - offset).toChar()
        } else {
            evenLength = length
        }
        // Characters are decoded in pairs through a key-sized table.
        if (evenLength > 1) {
            // state.index drives the loop and is shared with the reflected helpers, which receive
            // state itself. The row and column fields read below are not set anywhere in this
            // method, so their per-pair values come from those reflected calls.
            state.index = 0
            while (state.index < evenLength) {
                val index = state.index
                val first = chars[index]
                state.firstChar = first
                val second = chars[index + 1]
                state.secondChar = second
                // Equal chars skip the table and are shifted by offset like the odd trailing char.
                if (first == second) {
                    out[index] = (first.code - offset).toChar()
                    out[index + 1] = (second.code - offset).toChar()
                } else {
                    val position = unwrapping {
                        val method = ReflectionCache.cached(628259218) ?: ReflectionCache.resolve(
                            TextUtils.getOffsetAfter("", 0).toChar(),
                            63515 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            20 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                            598876671,
                            false,
                            "",
                            arrayOf<Class<*>?>(
                                Any::class.java, Any::class.java, intType,
                                Any::class.java, Any::class.java, intType,
                                Any::class.java, Any::class.java, intType,
                                Any::class.java, Any::class.java, intType,
                                Any::class.java
                            )
                        )
                        (method as Method).invoke(
                            null,
                            state, state, key,
                            state, state, key,
                            state, state, key,
                            state, state, key,
                            state
                        ) as Int
                    }
                    // Three cases follow. The returned position may equal firstColumn. Otherwise
                    // the two chars either share a row or they do not.
                    val firstColumn = state.firstColumn
                    if (position == firstColumn) {
                        val source = unwrapping {
                            val method = ReflectionCache.cached(153023764) ?: ReflectionCache.resolve(
                                (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                                Color.rgb(0, 0, 0) + 16829727,
                                29 - (Process.myPid() shr 22),
                                266251641,
                                false,
                                "",
                                arrayOf<Class<*>?>(
                                    Any::class.java, Any::class.java, intType, intType,
                                    Any::class.java, Any::class.java, intType, intType,
                                    Any::class.java, intType, Any::class.java
                                )
                            )
                            (method as Method).invoke(
                                null,
                                state, state, key, key,
                                state, state, key, key,
                                state, key, state
                            ) as Int
                        }
                        // The second output comes from the second row at the first column. For
                        // example, with key 5, secondRow 2 and firstColumn 3, the index is 2 * 5 +
                        // 3 = 13.
                        val target = state.secondRow * key + state.firstColumn
                        val outIndex = state.index
                        out[outIndex] = table!![source]
                        out[outIndex + 1] = table!![target]
                    } else {
                        val firstRow = state.firstRow
                        val secondRow = state.secondRow
                        if (firstRow == secondRow) {
                            // For a shared row, both column values are replaced by a_2.c results
                            // before indexing. The updated values are written back into state and
                            // then read for the lookups.
                            state.secondColumn = a_2.c(state.secondColumn, key, 1, key)
                            val secondColumn = state.secondColumn
                            state.firstColumn = a_2.c(firstColumn, key, 1, key)
                            val shiftedFirstColumn = state.firstColumn
                            val outIndex = state.index
                            out[outIndex] = table!![firstRow * key + secondColumn]
                            out[outIndex + 1] = table!![secondRow * key + shiftedFirstColumn]
                        } else {
                            // For different rows, each char is read at its own row and column. For
                            // example, with key 5, firstRow 1 and firstColumn 4, the first index
                            // is 9. With secondRow 3 and secondColumn 0, the second index is 15.
                            val target = secondRow * key + state.secondColumn
                            val outIndex = state.index
                            out[outIndex] = table!![firstRow * key + firstColumn]
                            out[outIndex + 1] = table!![target]
                        }
                    }
                }
                // Pairs occupy two slots, so the index steps by 2 and never lands on the odd
                // trailing slot.
                state.index += 2
            }
        }
        // The mask also covers the trailing odd char, so every output char passes through the same
        // XOR.
        for (i in 0 until length) {
            out[i] = (out[i].code xor 0x359a).toChar()
        }
        return String(out)
    }

    /**
     * Each int of encoded yields two chars, so out holds twice as many chars as there are ints,
     * and the result is cut to the first length chars. The loop reads two ints per block, so
     * encoded is expected to have an even size.
     */
    private fun decodeBlocks(encoded: IntArray, length: Int): String {
        val state = BlockCipherState()
        val block = CharArray(4)
        val out = CharArray(encoded.size * 2)
        var keys = intTable
        val intType = Int::class.javaPrimitiveType
        if (keys != null) {
            val mapped = IntArray(keys.size)
            for (i in keys.indices) {
                val value = keys[i]
                mapped[i] = unwrapping {
                    val method = ReflectionCache.cached(711465619) ?: ReflectionCache.resolve(
                        (Process.myPid() shr 22).toChar(),
                        37467 - (Process.myPid() shr 22),
                        MotionEvent.axisFromString("") + 24,
                        749224702,
                        false,
                        "",
                        arrayOf<Class<*>?>(intType)
                    )
                    (method as Method).invoke(null, value) as Int
                }
            }
            keys = mapped
        }
        // The rounds read subkeys 0 to 15 and the finish reads 16 and 17, so the schedule needs at
        // least 18 entries.
        val keyCount = keys!!.size
        val subkeys = IntArray(keyCount)
        var subkeySource = intTable
        if (subkeySource != null) {
            val mapped = IntArray(subkeySource.size)
            for (i in subkeySource.indices) {
                val value = subkeySource[i]
                mapped[i] = unwrapping {
                    val method = ReflectionCache.cached(711465619) ?: run {
                        val pointLength = PointF.length(0.0f, 0.0f)
                        ReflectionCache.resolve(
                            compareToZero(pointLength).toChar(),
                            37467 - Color.red(0),
                            23 - (ViewConfiguration.getTouchSlop() shr 8),
                            749224702,
                            false,
                            "",
                            arrayOf<Class<*>?>(intType)
                        )
                    }
                    (method as Method).invoke(null, value) as Int
                }
            }
            subkeySource = mapped
        }
        // The freshly mapped values are copied into subkeys, which is then modified in place block
        // by block.
        System.arraycopy(subkeySource, 0, subkeys, 0, keyCount)
        // Each pair of ints is one 64-bit block run through 16 Feistel rounds.
        state.index = 0
        while (state.index < encoded.size) {
            val index = state.index
            val word = encoded[index]
            // Each int is split into its high and low 16 bits and recombined, so left and right
            // equal the two ints. For example, 0x00410042 splits into 0x0041 and 0x0042 and
            // rebuilds to 0x00410042.
            block[0] = (word shr 16).toChar()
            block[1] = word.toChar()
            block[2] = (encoded[index + 1] shr 16).toChar()
            block[3] = encoded[index + 1].toChar()
            state.left = (block[0].code shl 16) + block[1].code
            state.right = (block[2].code shl 16) + block[3].code
            // Called on subkeys before the rounds and again after the block is written, so every
            // block passes through the same pair of calls on the schedule.
            BlockCipherState.reverseKeys(subkeys)
            for (round in 0 until 16) {
                // Each round XORs left with the round key and feeds transform's result, with
                // state, to a reflected combiner. It then shifts right into left and stores the
                // combiner's result as right.
                state.left = state.left xor subkeys[round]
                val mixed = BlockCipherState.transform(state.left)
                val result = unwrapping {
                    val method = ReflectionCache.cached(-229828888) ?: run {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        ReflectionCache.resolve(
                            (compareToZero(zoomControlsTimeout) + 44937).toChar(),
                            compareToZero(packedPositionForChild) + 44403,
                            27 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                            -192065915,
                            false,
                            "",
                            arrayOf<Class<*>?>(Any::class.java, intType, Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, mixed, state, state) as Int
                }
                state.left = state.right
                state.right = result
            }
            // The final swap undoes the last round's exchange. Subkeys 16 and 17 are then XORed
            // into the two halves.
            val previousLeft = state.left
            val previousRight = state.right
            state.left = previousRight
            state.right = previousLeft
            val newRight = previousLeft xor subkeys[16]
            state.right = newRight
            val newLeft = previousRight xor subkeys[17]
            state.left = newLeft
            // ushr keeps the high half unsigned, so a negative int still splits into two 16-bit
            // chars.
            block[0] = (newLeft ushr 16).toChar()
            block[1] = newLeft.toChar()
            block[2] = (newRight ushr 16).toChar()
            block[3] = newRight.toChar()
            BlockCipherState.reverseKeys(subkeys)
            val outIndex = state.index
            // state.index counts ints, and one int yields two chars. The block at int index 2
            // therefore fills chars 4 through 7.
            out[outIndex * 2] = block[0]
            out[outIndex * 2 + 1] = block[1]
            out[outIndex * 2 + 2] = block[2]
            out[outIndex * 2 + 3] = block[3]
            // Advances the block index.
            unwrapping {
                // The while loop never increments state.index itself, so this reflected call must
                // advance it past the pair, or the loop would not end.
                val method = ReflectionCache.cached(2075598506) ?: run {
                    val maxVolume = AudioTrack.getMaxVolume()
                    ReflectionCache.resolve(
                        (24930 - compareToZero(maxVolume)).toChar(),
                        (ViewConfiguration.getEdgeSlop() shr 16) + 70707,
                        16 - TextUtils.indexOf("", '0', 0),
                        2104968903,
                        false,
                        "",
                        arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                    )
                }
                (method as Method).invoke(null, state, state)
            }
        }
        // length must not exceed out's size, or the String constructor throws
        // StringIndexOutOfBoundsException.
        return String(out, 0, length)
    }

    /** Runs [block] and rethrows any failure as its cause when it has one. */
    private inline fun <T> unwrapping(block: () -> T): T =
        try {
            // Reflective invocation reports a failure of the called method as
            // InvocationTargetException, with the real error as its cause. Rethrowing the cause
            // surfaces that error, and a Throwable without a cause is rethrown unchanged.
            block()
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

    /**
     * NaN fails both tests and yields −1. Negative zero compares equal to 0.0f and yields 0.
     */
    private fun compareToZero(value: Float): Int =
        if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

    /**
     * Returns the sign of value. For example, 5 gives 1 and −7 gives −1.
     */
    private fun compareToZero(value: Long): Int =
        if (value < 0L) -1 else if (value == 0L) 0 else 1
}

/*
 * Holds a nullable kernel ID and AID pair with value equality over both fields, a hash that mixes
 * both, and a readable text form. Each of those three methods also steps the shared companion
 * counters flowState and flowStep, so every instance and thread writes the same unsynchronized
 * fields. When the class loads, the companion init sets the decode keys, runs each encoded
 * character through two small key arrays and methods fetched from ReflectionCache, and interns the
 * resulting string. initKeys must run before that loop, because the loop XORs with decodeKey,
 * decodeMask and decodeChar, which are zero until then.
 */
package app.cardreader

import android.graphics.drawable.Drawable
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.shared.decode.DecodeState
import com.shared.reflect.ReflectionCache
import java.lang.reflect.Method

/**
 * Used to pass combinations of Kernel IDs and their AIDs using the same model
 */
class Combination(
    val kernelID: String?,
    val aid: String?
) {
    /**
     * Returns true at once for the same reference; otherwise true only when other is a Combination
     * whose kernelID and aid both match. The counters are stepped along the way.
     */
    override fun equals(other: Any?): Boolean {
        var counter = flowState
        flowStep = (counter + 91) % 128
        if (this !== other) {
            counter += 33
            flowStep = counter % 128
            val isCombination = if (counter % 2 == 0) {
                val result = other is Combination
                @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                val quotient = 88 / 0
                result
            } else {
                other is Combination
            }
            if (isCombination) {
                other as Combination
                // Kotlin == on String? treats two nulls as equal, so Combination(null, null)
                // equals another Combination(null, null).
                if (kernelID == other.kernelID) {
                    flowStep = (flowState + 71) % 128
                    if (aid == other.aid) {
                        return true
                    }
                }
            }
            val next = flowState + 117
            flowStep = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return false
        }
        return true
    }

    /**
     * Combines the two fields as kernelHash * 31 + aidHash, with a null field contributing 0. This
     * uses the same two fields as equals, so equal pairs hash alike.
     */
    override fun hashCode(): Int {
        var aidHash = 0
        val kernelHash: Int
        val id = kernelID
        if (id != null) {
            val next = flowState + 85
            flowStep = next % 128
            if (next % 2 == 0) {
                id.hashCode()
                throw NullPointerException()
            }
            kernelHash = id.hashCode()
        } else {
            flowState = (flowStep + 33) % 128
            kernelHash = 0
        }
        // Example: kernelID "A" (hash 65) and aid null give 65 * 31 + 0 = 2015; both null give 0.
        val result = kernelHash * 31
        val aidValue = aid
        if (aidValue != null) {
            flowState = (flowStep + 71) % 128
            aidHash = aidValue.hashCode()
        }
        return result + aidHash
    }

    /**
     * Builds the same text a data class would print, then steps flowState from flowStep before
     * returning.
     */
    override fun toString(): String {
        val text = "Combination(kernelID=$kernelID, aid=$aid)"
        flowState = (flowStep + 97) % 128
        return text
    }

    /**
     * State here is shared by all instances and is written without locking.
     */
    companion object {
        // Keys for the string decoding done on class load
        @JvmField
        var decodeKey: Long = 0L
        @JvmField
        var decodeMask: Int = 0
        @JvmField
        var decodeChar: Char = '\u0000'

        // Branch counters stepped by equals, hashCode and toString
        @JvmField
        var flowState: Int = 0
        @JvmField
        var flowStep: Int = 1

        // Branch counters stepped while decoding on class load
        @JvmField
        val initState: Int
        @JvmField
        var initStep: Int = 0

        init {
            // Decodes an embedded string when the class loads and interns it
            initStep = 1
            // Must come first; the loop below reads the three keys it sets.
            initKeys()
            val seedChar = (27078 - KeyEvent.normalizeMetaState(0)).toChar()
            // Keeps only the bits above 16 of the tap timeout; the value is added to keyB[2]
            // below.
            val tapShift = ViewConfiguration.getTapTimeout() shr 16
            val step = initStep + 81
            initState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            // One output character is produced per character of this array.
            val encoded = "\ufbc6\u8a6c".toCharArray()
            val next = initState + 91
            initStep = next % 128
            if (next % 2 == 0) {
                "\uf981\ub820\uf589\u224c".toCharArray()
                throw NullPointerException()
            }
            val keySourceB = "\uf981\ub820\uf589\u224c".toCharArray()
            val keySourceA = "\ude93\u79ea\uc61d\u0d69".toCharArray()
            val state = DecodeState()
            // keyA and keyB are working copies that the loop rewrites at writeIndex on every pass,
            // so each step depends on all earlier steps.
            val keyA = CharArray(keySourceA.size)
            val keyB = CharArray(keySourceB.size)
            System.arraycopy(keySourceA, 0, keyA, 0, keySourceA.size)
            System.arraycopy(keySourceB, 0, keyB, 0, keySourceB.size)
            keyA[0] = (seedChar.code xor keyA[0].code).toChar()
            keyB[2] = keyB[2] + tapShift.toChar().code
            val decoded = CharArray(encoded.size)
            // state carries the loop cursor and is passed to every reflected call, so those calls
            // see the current position.
            state.index = 0
            while (state.index < encoded.size) {
                initStep = (initState + 17) % 128
                try {
                    // Each method is fetched from ReflectionCache by its numeric id; only when
                    // that gives null is resolve called with arguments built from platform calls,
                    // a name and parameter types.
                    var readMethod = ReflectionCache.lookup(1513923348)
                    if (readMethod == null) {
                        val value = TypedValue.complexToFloat(0)
                        readMethod = ReflectionCache.resolve(
                            TextUtils.getCapsMode("", 0, 0).toChar(),
                            ((Process.getThreadPriority(0) + 20) shr 6) + 17651,
                            (if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1) + 31,
                            1560083321, false, "m",
                            arrayOf<Class<*>>(Any::class.java)
                        )
                    }
                    // readIndex selects an entry of keyB, which holds four characters, so it has
                    // to stay below 4.
                    val readIndex = (readMethod as Method).invoke(null, state) as Int

                    var writeMethod = ReflectionCache.lookup(-1543261206)
                    if (writeMethod == null) {
                        val value = TypedValue.complexToFloat(0)
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        writeMethod = ReflectionCache.resolve(
                            (if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1).toChar(),
                            ExpandableListView.getPackedPositionType(0L) + 64668,
                            (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 19,
                            -1564218489, false, "q",
                            arrayOf<Class<*>>(Any::class.java)
                        )
                    }
                    // writeIndex picks the slot in keyA and keyB that this pass overwrites.
                    val writeIndex = (writeMethod as Method).invoke(null, state) as Int

                    // index % 4 keeps the read inside keyA's four entries; for example, index 5
                    // reads keyA[1].
                    val indexMix = keyA[state.index % 4].code * 32718
                    val readChar = keyB[readIndex]
                    var mixMethod = ReflectionCache.lookup(-551203618)
                    if (mixMethod == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        mixMethod = ReflectionCache.resolve(
                            (47167 - TextUtils.getTrimmedLength("")).toChar(),
                            40070 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                            17 - TextUtils.indexOf("", '0'),
                            -639298381, false, "r",
                            arrayOf<Class<*>>(Any::class.java, Integer.TYPE, Integer.TYPE)
                        )
                    }
                    (mixMethod as Method).invoke(null, state, indexMix, readChar.code)

                    // The second reflected call receives the key character at writeIndex times
                    // 32718, together with a keyB character, and yields the replacement for keyB.
                    val writeMix = keyA[writeIndex].code * 32718
                    val writeChar = keyB[readIndex]
                    var charMethod = ReflectionCache.lookup(-903630700)
                    if (charMethod == null) {
                        charMethod = ReflectionCache.resolve(
                            (8314 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar(),
                            Drawable.resolveOpacity(0, 0) + 52647,
                            KeyEvent.getDeadChar(0, 0) + 27,
                            -857478919, false, "s",
                            arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE)
                        )
                    }
                    val nextChar = (charMethod as Method).invoke(null, writeMix, writeChar.code) as Char

                    keyB[writeIndex] = nextChar
                    // keyA at writeIndex takes state.current, and that value is XORed into this
                    // position's output.
                    keyA[writeIndex] = state.current
                    val keyChar = keyA[writeIndex]
                    val position = state.index
                    // The output character is the key character XOR the encoded character XOR
                    // three key terms, each unmasked with the same long constant. Only the low 16
                    // bits survive the final toChar.
                    val mixed = keyChar.code.toLong() xor encoded[position].code.toLong() xor
                        (decodeKey xor 0x6619155e7896bd3fL)
                    decoded[position] = ((decodeMask.toLong() xor 0x6619155e7896bd3fL).toInt().toLong() xor mixed xor
                        (decodeChar.code.toLong() xor 0x6619155e7896bd3fL).toInt().toChar().code.toLong())
                        .toInt().toChar()
                    // The cursor advances only after the output character is stored.
                    state.index = position + 1
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions from the called method in
                    // InvocationTargetException; rethrowing the cause exposes the original error.
                    throw e.cause ?: e
                }
            }
            // The interned string is not assigned to any field.
            String(decoded).intern()
        }

        /**
         * Public and static, so a later call sets the three keys back to these values.
         */
        @JvmStatic
        fun initKeys() {
            decodeKey = 4924088984855266494L
            decodeMask = 2023144767
            decodeChar = '\ubd3f'
        }
    }
}

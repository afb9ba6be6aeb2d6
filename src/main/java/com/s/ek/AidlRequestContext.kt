/*
 * Holds one request's identifiers, device and version protos and caller identity as a value
 * object: equals compares the seven fields in declaration order and toString concatenates them.
 * hashCode folds them with a 31 multiplier, but hashes deviceInfo and versionInfo through methods
 * invoked by reflection. The class and method names for those calls are built at run time by the
 * companion's decode, which reads a slice of encodedChars and transforms it with helper methods
 * fetched from ReflectionCache.
 */
package com.s.ek

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.room.util.a_2

import com.sdk.counter.LoopCounter
import com.sdk.reflect.ReflectionCache
import com.stripe.proto.model.common.DeviceInfo
import com.stripe.proto.model.common.VersionInfoPb

import format.ToStringFormatter

import java.lang.reflect.Method

class AidlRequestContext(
    private val requestId: Long,
    private val sessionToken: String,
    private val localIpAddress: String,
    private val deviceInfo: DeviceInfo,
    private val versionInfo: VersionInfoPb,
    private val parentId: Long,
    private val callerIdentity: AidlCallerIdentity,
) {

    /**
     * Returns false at the first differing field; callerIdentity is compared with
     * AidlCallerIdentity.equals, so contexts differing only in caller pid are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AidlRequestContext) {
            return false
        }
        if (requestId != other.requestId) {
            return false
        }
        if (sessionToken != other.sessionToken) {
            return false
        }
        if (localIpAddress != other.localIpAddress) {
            return false
        }
        if (deviceInfo != other.deviceInfo) {
            return false
        }
        if (versionInfo != other.versionInfo) {
            return false
        }
        if (parentId != other.parentId) {
            return false
        }
        if (callerIdentity != other.callerIdentity) {
            return false
        }
        return true
    }

    /**
     * Hash order is requestId, sessionToken, localIpAddress, deviceInfo, versionInfo, parentId,
     * callerIdentity, with the running value multiplied by 31 between steps; changing this order
     * changes every hash.
     */
    override fun hashCode(): Int {
        val partial = a_2.e(a_2.e(requestId.hashCode() * 31, 31, sessionToken), 31, localIpAddress)
        val info = deviceInfo
        // Class and method are looked up by encoded names
        val infoHash = try {
            val classOffset = ViewConfiguration.getMaximumFlingVelocity() shr 16
            val classLength = 40 - View.resolveSizeAndState(0, 0, 0)
            val maxVolume = AudioTrack.getMaxVolume()
            val classKey = ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 6992).toChar()
            val className = arrayOfNulls<Any>(1)
            decode(classOffset, classLength, classKey, className)
            val infoClass = Class.forName(className[0] as String)
            val methodOffset = 40 - (ViewConfiguration.getLongPressTimeout() shr 16)
            val methodLength = KeyEvent.normalizeMetaState(0) + 8
            val methodKey = (15661 - Color.red(0)).toChar()
            val methodName = arrayOfNulls<Any>(1)
            decode(methodOffset, methodLength, methodKey, methodName)
            // A missing method throws NoSuchMethodException, and a result that is not an Int
            // throws ClassCastException from the cast.
            infoClass.getMethod(methodName[0] as String).invoke(info) as Int
        } catch (e: Throwable) {
            // Method.invoke wraps the target's own exception in InvocationTargetException, so the
            // cause is rethrown to surface it; failures with no cause are rethrown unchanged.
            throw e.cause ?: e
        }
        val withInfo = (partial + infoHash) * 31
        val version = versionInfo
        // Same decode, load and invoke sequence as for deviceInfo, with its own offset, length and
        // key, applied to versionInfo.
        val versionHash = try {
            val classOffset = 48 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
            val classLength = 42 - TextUtils.indexOf("", '0', 0)
            val classKey = View.MeasureSpec.getMode(0).toChar()
            val className = arrayOfNulls<Any>(1)
            decode(classOffset, classLength, classKey, className)
            val versionClass = Class.forName(className[0] as String)
            val methodOffset = TextUtils.getCapsMode("", 0, 0) + 40
            val methodLength = 7 - TextUtils.lastIndexOf("", '0', 0)
            val methodKey = (TextUtils.lastIndexOf("", '0', 0, 0) + 15662).toChar()
            val methodName = arrayOfNulls<Any>(1)
            decode(methodOffset, methodLength, methodKey, methodName)
            versionClass.getMethod(methodName[0] as String).invoke(version) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // parentId goes through ToStringFormatter.combineLong, then the caller identity hash is
        // added last, so the result depends on AidlCallerIdentity.hashCode.
        val withParent = ToStringFormatter.combineLong(parentId, (withInfo + versionHash) * 31, 31)
        return callerIdentity.hashCode() + withParent
    }

    override fun toString(): String {
        return "AidlRequestContext(requestId=" + requestId + ", sessionToken=" + sessionToken +
            ", localIpAddress=" + localIpAddress + ", deviceInfo=" + deviceInfo + ", versionInfo=" + versionInfo +
            ", parentId=" + parentId + ", callerIdentity=" + callerIdentity + ")"
    }

    private companion object {

        /**
         * decode reads this array from offset through offset plus length minus one, so every
         * call's range must lie inside it.
         */
        private var encodedChars = CharArray(0)

        private var decodeKey = 7176071552181656272L

        // Decodes `length` chars of encodedChars starting at `offset` into out[0]
        private fun decode(offset: Int, length: Int, key: Char, out: Array<Any?>) {
            // Nothing in this function changes counter.index except the two resets, so each loop
            // ends only when the advance method, invoked with the counter, brings index to length.
            val counter = LoopCounter()
            val values = LongArray(length)
            counter.index = 0
            try {
                // First pass: each encoded char becomes a seed, which is mixed with its position,
                // decodeKey and this call's key into a long stored in values.
                while (counter.index < length) {
                    val index = counter.index
                    val encoded = encodedChars[offset + index]
                    // Helper methods are looked up in ReflectionCache by fixed ids and loaded only
                    // on a miss, with load arguments computed from platform calls and the expected
                    // parameter types.
                    var toSeed = ReflectionCache.getCached(492002752)
                    if (toSeed == null) {
                        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                        toSeed = ReflectionCache.load(
                            (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1).toChar(),
                            TextUtils.getOffsetAfter("", 0) + 20138,
                            22 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                            462620077, false, "", arrayOf<Class<*>>(Integer.TYPE),
                        )
                    }
                    val seed = (toSeed as Method).invoke(null, encoded.code) as Long
                    var mix = ReflectionCache.getCached(-439803974)
                    if (mix == null) {
                        val mixKey = (Process.myTid() shr 22).toChar()
                        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                        val mixId = 70627 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
                        val mixLength = ((Process.getThreadPriority(0) + 20) shr 6) + 19
                        val longType = java.lang.Long.TYPE
                        mix = ReflectionCache.load(
                            mixKey, mixId, mixLength, -485931049, false, "",
                            arrayOf<Class<*>>(longType, longType, longType, Integer.TYPE),
                        )
                    }
                    values[index] = (mix as Method).invoke(null, seed, index.toLong(), decodeKey, key.code) as Long
                    // Both loops use the same cache id for advance, so whichever loads it first
                    // serves the other.
                    var advance = ReflectionCache.getCached(-750384520)
                    if (advance == null) {
                        val advanceKey = ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 36374).toChar()
                        val advanceId = 71449 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                        val maxVolume = AudioTrack.getMaxVolume()
                        advance = ReflectionCache.load(
                            advanceKey, advanceId,
                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 16,
                            -712617451, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java),
                        )
                    }
                    (advance as Method).invoke(null, counter, counter)
                }
                // Second pass narrows each long to Int and then Char, keeping only its low 16
                // bits, e.g. 0x10041 becomes 'A'.
                val chars = CharArray(length)
                // Required because the first loop left index at length, so the second loop would
                // not run.
                counter.index = 0
                while (counter.index < length) {
                    val index = counter.index
                    chars[index] = values[index].toInt().toChar()
                    var advance = ReflectionCache.getCached(-750384520)
                    if (advance == null) {
                        val advanceKey = (36374 - ExpandableListView.getPackedPositionType(0L)).toChar()
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        advance = ReflectionCache.load(
                            advanceKey,
                            71449 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 17,
                            -712617451, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java),
                        )
                    }
                    (advance as Method).invoke(null, counter, counter)
                }
                // The string is handed back through out[0] since the function returns nothing;
                // callers cast it to String.
                out[0] = String(chars)
            } catch (e: Throwable) {
                // Unwraps reflection wrappers the same way as hashCode, so a failure inside a
                // helper surfaces as its own exception.
                throw e.cause ?: e
            }
        }
    }
}

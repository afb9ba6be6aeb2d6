/*
 * Lets a candidate through when its kernel id equals a string decoded at run time, or otherwise
 * equals its configuration's kernel id; any other candidate finishes the chain. decode writes its
 * result into a one-slot array, and the companion's fields are static state shared by all
 * instances.
 */
package com.s.ar

import android.graphics.Color
import android.media.AudioTrack
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.sdk.chain.Callback
import com.sdk.chain.Relay
import com.sdk.matching.MatchContext
import com.lorlatec.codec.DecoderState
import com.lorlatec.reflect.ReflectionCache
import java.lang.reflect.Method

class KernelCheck : Relay {
    override fun process(callback: Callback, value: Any) {
        val context = value as MatchContext
        val kernelId = context.kernelId
        val argb = Color.argb(0, 0, 0, 0)
        val os = arrayOfNulls<Any>(1)
        // The decoded text arrives in os[0], which is read right after.
        decode("\u5f88\u5fb8\u2bf4\u17e2\u74f6\u094a", argb, os)

        if (kernelId != (os[0] as String).intern()) {
            checkCounter = (checkBase + 71) % 128
            // Reached only when the kernel id differs from the decoded string; the configured
            // kernel id is then the last chance to continue.
            if (context.configuration.kernelId != context.kernelId) {
                context.kernelId
                context.configuration.kernelId
                callback.finish()
                return
            }
        }
        context.kernelId
        callback.next(context)
        checkCounter = (checkBase + 21) % 128
    }

    companion object {
        private var decodeBase = 0
        private var decodeCounter = 1
        private var checkBase = 1
        private var decodeKey = 5045244684528160270L
        private var checkCounter = 0

        // decodes an obfuscated string constant; the result is stored in os[0]
        private fun decode(s: String?, i: Int, os: Array<Any?>) {
            decodeCounter = (decodeBase + 7) % 128
            val cs = s?.toCharArray()
            val state = DecoderState()
            // The chars first pass through DecoderState.transform, with the key mixed with a fixed
            // constant and the caller's int.
            val cs1 = DecoderState.transform(decodeKey xor 0x5ea03c91a191b228L, cs, i)
            // The first four chars are never output; they act as the xor pad for the rest, so
            // decoding starts at index 4.
            state.index = 4
            // Nothing in this loop increments state.index, so the loop ends only when the
            // reflective call that receives state advances it.
            while (true) {
                val i1 = state.index
                if (i1 >= cs1.size) {
                    break
                }
                decodeCounter = (decodeBase + 97) % 128
                val i2 = i1 - 4
                state.offset = i2
                // Each char is xored with the pad char at index % 4; for example, index 6 uses pad
                // index 2.
                val l = (cs1[i1].code xor cs1[i1 % 4].code).toLong()
                val l1 = i2.toLong()
                val l2 = decodeKey
                val charValue = try {
                    // The char method is resolved only when the cache lookup yields null, then it
                    // is invoked with the xored value, the output offset and the key.
                    var o = ReflectionCache.lookup(-1840179861)
                    if (o == null) {
                        val c = (Color.green(0) + 31358).toChar()
                        val i3 = ExpandableListView.getPackedPositionType(0L) + 25197
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val i4 = 20 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
                        val c1 = java.lang.Long.TYPE
                        o = ReflectionCache.resolve(c, i3, i4, -1802416890, false, "i", arrayOf<Class<*>>(c1, c1, c1))
                    }
                    (o as Method).invoke(null, l, l1, l2) as Char
                } catch (e: Throwable) {
                    // The reflective wrapper is stripped so that the target's own exception
                    // propagates.
                    throw e.cause ?: e
                }
                cs1[i1] = charValue
                try {
                    var o = ReflectionCache.lookup(1722556018)
                    if (o == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        o = ReflectionCache.resolve(
                            (771 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar(),
                            40956 - ExpandableListView.getPackedPositionChild(0L),
                            31 - View.resolveSizeAndState(0, 0, 0), 1617708575, false, "g",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (o as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The output drops the four pad chars, so a 10-char transformed array yields 6 chars.
            os[0] = String(cs1, 4, cs1.size - 4)
        }
    }
}

/*
 * Gates selection on the DF name TLV in SelectionState: fail on a missing TLV, a different tag or
 * null content, proceed otherwise. The companion's resolveLong passes an Int to a Method fetched
 * through ReflectionCache and returns its Long result.
 */
package com.lorlatec.selection

import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.s.resolver.ProcessingStep
import com.s.resolver.SdkContext
import com.lorlatec.reflect.ReflectionCache
import com.lorlatec.selectionstate.SelectionState
import java.lang.reflect.Method

class DfNameCheck : ProcessingStep<Any?> {
    override fun execute(context: SdkContext<Any?>) {
        // continue only when the dedicated file name tag is present with content
        val tlv = (context.state() as SelectionState).dfNameTlv

        if (tlv == null ||
            tlv.tag != EmvTag.DEDICATED_FILE_DF_NAME.tagValue() || tlv.content == null
        ) {
            context.fail()
            return
        }
        else{
            context.proceed()
            return
        }
    }

    companion object {
        @JvmStatic
        fun resolveLong(i: Int): Long {
            try {
                // The Method is resolved only when the cache lookup yields null, and it is invoked
                // statically with a null receiver.
                val o = ReflectionCache.lookup(492002752)
                return ((o ?: ReflectionCache.resolve(
                    (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                    20138 - KeyEvent.getDeadChar(0, 0), 22 - (ViewConfiguration.getEdgeSlop() shr 16), 462620077,
                    false, "b", arrayOf<Class<*>>(java.lang.Integer.TYPE)
                )) as Method).invoke(null, i) as Long
            } catch (e: Throwable) {
                // Reflective invoke wraps the target's exceptions, so the cause is rethrown to
                // surface the real error.
                throw e.cause ?: e
            }
        }
    }
}

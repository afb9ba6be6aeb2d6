/*
 * Gates selection on the application label TLV in SelectionState: the step calls fail when the TLV
 * is missing, carries another tag or has null content, and calls proceed otherwise, returning
 * right after either call.
 */
package com.lorlatec.selection

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.s.resolver.ProcessingStep
import com.s.resolver.SdkContext
import com.lorlatec.selectionstate.SelectionState

class ApplicationLabelCheck : ProcessingStep<Any?> {
    override fun execute(context: SdkContext<Any?>) {
        // continue only when the application label tag is present with content
        val tlv = (context.state() as SelectionState).applicationLabelTlv

        if (tlv == null ||
            tlv.tag != EmvTag.APPLICATION_LABEL.tagValue() ||
            tlv.content == null
        ) {
            context.fail()
            return
        }
        else{
            context.proceed()
            return
        }
    }
}

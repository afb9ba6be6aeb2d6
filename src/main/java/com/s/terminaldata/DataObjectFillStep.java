/*
 * Fills the terminal data objects that the transaction's data object list requires. For each
 * requirement, in list order, it finds the matching list entry and the terminal TLV for the same
 * tag, then copies the TLV content into the entry's value. The first requirement that can't be met
 * fails the step at once; proceed is called only after every requirement has been filled.
 */
package com.s.terminaldata;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.callback.Callback2;
import com.s.context.DataRequirement;
import com.s.context.DataRequirements;
import com.s.cm.TransactionContext;
import com.s.elements.ElementFormat;
import com.s.ea.SecureKey;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class DataObjectFillStep implements ProcessingStep {
    private DataObjectFillStep(@NotNull List<DataRequirement> requirements) {
        this.requirements = requirements;
    }

    public DataObjectFillStep() {
        // By default the DataRequirements.DEFAULTS list is used; the private constructor accepts
        // any list.
        this(DataRequirements.DEFAULTS);
    }
    private final List<DataRequirement> requirements;

    @Override
    public final void invoke(Callback2 callback, Object context) {
        ProcessingStep.DefaultImpls.invoke(this, callback, (SdkContext) context);
    }

    @Override
    public final void execute(@NotNull SdkContext sdkContext) {
        TransactionContext transactionContext = (TransactionContext) sdkContext.context();
        Iterator iterator = this.requirements.iterator();
        while (iterator.hasNext()) {
            DataRequirement requirement = (DataRequirement) iterator.next();
            // find can return null when the tag is absent from the list; the check below handles
            // that case.
            SecureKey secureKey = transactionContext.dataObjectList.find(requirement.tag);
            Tlv tlv = sdkContext.processingData().terminalTlv(requirement.tag);
            byte[] content = null;
            if (tlv != null) {
                content = tlv.getContent();
            }
            // All three conditions must hold: the entry exists, the requirement accepts its format
            // length, and the terminal has content. Because of short-circuiting, matches is never
            // called here when secureKey is null.
            if (secureKey != null && requirement.matches(secureKey.format.length) && content != null) {
                secureKey.value = content;
            } else {
                int length = 0;
                ElementFormat format;
                // The length falls back to 0 when either the entry or its format is missing.
                if (!(secureKey == null || (format = secureKey.format) == null)) {
                    length = format.length;
                }
                requirement.matches(length);
                // Values written for earlier requirements remain in place after fail; nothing is
                // rolled back.
                sdkContext.fail();
                return;
            }
        }
        // An empty requirement list reaches proceed immediately.
        sdkContext.proceed();
    }
}

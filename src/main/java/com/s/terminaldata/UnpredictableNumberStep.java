/*
 * Copies the processing data's unpredictable number into the data-object-list entry for the
 * unpredictable-number tag. This happens only when that entry exists and its format length is
 * exactly 4; a missing entry or any other length fails the step instead.
 */
package com.s.terminaldata;

import com.s.callback.Callback2;
import com.s.cm.TransactionContext;
import com.s.ea.SecureKey;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import org.jetbrains.annotations.NotNull;

public final class UnpredictableNumberStep implements ProcessingStep {
    public UnpredictableNumberStep() {
        // The fixed length of 4 is compared against the entry's declared format length, not
        // against the length of the number being copied.
        this.expectedLength = 4;
        this.unpredictableNumberTag = com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.UNPREDICTABLE_NUMBER.getTag();
    }
    private final int expectedLength;
    private final String unpredictableNumberTag;

    @Override
    public final void invoke(Callback2 callback, Object context) {
        ProcessingStep.DefaultImpls.invoke(this, callback, (SdkContext) context);
    }

    @Override
    public final void execute(@NotNull SdkContext sdkContext) {
        SecureKey secureKey = ((TransactionContext) sdkContext.context()).dataObjectList.find(this.unpredictableNumberTag);
        if (secureKey != null) {
            if (secureKey.format.length == this.expectedLength) {
                // The copy happens only after the length check passes, and the number's own length
                // is not checked here.
                secureKey.value = sdkContext.processingData().unpredictableNumber;
                sdkContext.proceed();
            } else {
                sdkContext.fail();
            }
        } else {
            sdkContext.fail();
        }
    }
}

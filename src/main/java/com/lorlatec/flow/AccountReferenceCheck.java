/*
 * Looks up the payment account reference tag in the read-record input and then lets the flow go on
 * through context.proceed(), whatever the tag's content or length.
 */
package com.lorlatec.flow;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.callback.Callback;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.s.records.ReadRecordData;

import org.jetbrains.annotations.NotNull;

public final class AccountReferenceCheck implements ProcessingStep {
    private final int expectedLength;

    @Override
    public void execute(@NotNull SdkContext context) {
        // The input must be ReadRecordData; any other type throws ClassCastException at this cast.
        ReadRecordData record = (ReadRecordData) context.input();
        EmvTag type = EmvTag.PAYMENT_ACCOUNT_REFERENCE;
        Tlv tlv = record.findByTag(type.getTag());
        tlv.getContent();
        tlv.getLength();
        type.getTag();
        tlv.getLength();
        context.proceed();
    }

    @Override
    public void run(Callback callback, Object obj) {
        ProcessingStep.Defaults.run(this, callback, (SdkContext) obj);
    }

    public AccountReferenceCheck() {
        this.expectedLength = 29;
    }
}

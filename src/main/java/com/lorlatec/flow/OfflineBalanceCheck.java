package com.lorlatec.flow;

import com.s.pipeline.StepErrors;
import com.s.resolver.Variant;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.callback.Callback;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.s.records.ReadRecordData;

import org.jetbrains.annotations.NotNull;

/**
 * Checks the length of the offline balance tag in the record before letting the flow go on.
 */
public final class OfflineBalanceCheck implements ProcessingStep {
    private final int expectedLength = 6;

    @Override
    public void execute(@NotNull SdkContext context) {
        ReadRecordData record = (ReadRecordData) context.input();
        EmvTag type = EmvTag.OFFLINE_BALANCE_FOR_D_PAS;
        Tlv tlv = record.findByTag(type.getTag());
        // noContent is 1 when the tag has no content.
        int noContent = tlv.getContent() == null ? 1 : 0; // 没有内容时为 1
        // lengthMatches is 1 when the length is exactly 6. With content and a length of 5, both are
        // 0 and the error is reported.
        int lengthMatches = tlv.getLength() != this.expectedLength ? 0 : 1; // 返回数据长度等于6 时为 1
        type.getTag();
        tlv.getLength();
        // Goes on when the tag is absent or well formed. It reports an error only when content is
        // present with the wrong length.
        if (noContent != 0 || lengthMatches != 0) {
            context.proceed();
        } else {
            StepErrors.Companion.fail(context, Variant.SECOND, null, false, 6);
        }
    }

    @Override
    public void run(Callback callback, Object obj) {
        ProcessingStep.Defaults.run(this, callback, (SdkContext) obj);
    }

}

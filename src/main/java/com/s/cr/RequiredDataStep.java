/*
 * Acts as a gate: processing proceeds only when the card data holds both an application effective
 * date and an application version number, and otherwise terminates. A static helper returns the
 * process's elapsed CPU time, sampling it on only some calls and returning a cached value in
 * between.
 */
package com.s.cr;

import android.os.Process;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.callback.Callback2;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.s.processing.ProcessingRestrictionsData;

import org.jetbrains.annotations.NotNull;

public final class RequiredDataStep implements ProcessingStep {

    /**
     * Shared by every caller of currentTimestamp, which is the only method that updates it.
     */
    public static int counter;
    public static int cachedValue;

    public RequiredDataStep() {

    }

    @Override
    public final void execute(@NotNull SdkContext sdkContext) {
        // Both presence checks run before the decision. A TLV with an empty but non-null content
        // array still counts as present.
        boolean hasEffectiveDate = isPresent(EmvTag.APPLICATION_EFFECTIVE_DATE, sdkContext);
        boolean hasVersionNumber = isPresent(EmvTag.APPLICATION_VERSION_NUMBER_CARD, sdkContext);
        if (hasEffectiveDate && hasVersionNumber) {
            sdkContext.proceed();
        } else {
            sdkContext.terminate();
        }
    }

    // Refreshes the cached value only once every 5281433 calls.
    public static int currentTimestamp() {
        int count = counter;
        // A fresh sample is taken when count is a multiple of 5281433. That means the very first
        // call (count 0), then the 5281434th call, and so on.
        int remainder = count % 5281433;
        counter = count + 1;
        if (remainder != 0) {
            return cachedValue;
        }
        // The cast keeps only the low 32 bits of the long millisecond value.
        int cpuTime = (int) Process.getElapsedCpuTime();
        cachedValue = cpuTime;
        return cpuTime;
    }

    private static boolean isPresent(EmvTag tag, SdkContext<ProcessingRestrictionsData> sdkContext) {
        byte[] content;
        // A tag missing from the card data gives a null TLV, which is handled the same way as null
        // content.
        Tlv tlv = sdkContext.processingData().cardTlv(tag.getTag());
        if (tlv != null) {
            content = tlv.getContent();
        } else {
            content = null;
        }
        if (content != null) {
            return true;
        }
        return false;
    }

    @Override
    public final void invoke(Callback2 callback, Object context) {
        ProcessingStep.DefaultImpls.invoke(this, callback, (SdkContext) context);
    }
}

/*
 * Lets processing continue only after checking whether the selected application's identifier
 * appears in the list of known application identifiers. Both values come from the lazily delegated
 * properties of the processing data. On a byte-for-byte match it sets the fifth bit of the primary
 * verification-results byte. Whether or not a match is found, it then commits the verification
 * results and calls proceed.
 */
package com.s.cr;

import com.talrolio.mpos.sdk.transaction.processing.LazyValue;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.callback.Callback2;
import com.core.model.ByteInfo;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.s.dx.TerminatedRecord;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public final class AidMatchStep implements ProcessingStep {
    @Override
    public final void invoke(Callback2 callback, Object context) {
        ProcessingStep.DefaultImpls.invoke(this, callback, (SdkContext) context);
    }

    @Override
    public final void execute(@NotNull SdkContext sdkContext) {
        ProcessingData data = sdkContext.processingData();
        KProperty[] properties = ProcessingData.delegatedProperties;
        byte[] selectedAid = ((TerminatedRecord) data.selectedApplication.getValue(data, properties[3])).getCached();
        LazyValue aids = data.aids;
        KProperty aidsProperty = properties[13];
        // This is a linear search that stops at the first equal entry, so duplicates in the list
        // change nothing. An empty list leaves match null.
        Iterator iterator = ((List) aids.getValue(data, aidsProperty)).iterator();
        Object match;
        while (true) {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            Object aid = iterator.next();
            // Arrays.equals compares contents, not references: two arrays are equal only when they
            // have the same length and the same bytes in order.
            if (Arrays.equals((byte[]) aid, selectedAid)) {
                match = aid;
                break;
            }
        }
        // When nothing matches, the bit is left as it was rather than cleared.
        if (match != null) {
            sdkContext.processingData().verificationResults().primary.set(ByteInfo.BitPosition.FIFTH, true);
        }
        ((List) aids.getValue(data, ProcessingData.delegatedProperties[13])).isEmpty();
        int length = selectedAid.length;
        // The commit comes after the optional bit write on both paths, so that write is part of
        // what gets committed.
        data.verificationResults().commit();
        sdkContext.proceed();
    }
}

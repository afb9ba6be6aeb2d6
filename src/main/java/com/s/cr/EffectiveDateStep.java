/*
 * Compares the card's application effective date with the transaction date. The outcome goes into
 * the sixth bit of the secondary verification-results byte, which is set when the application is
 * not yet effective. A missing date record ends processing instead.
 */
package com.s.cr;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.callback.Callback2;
import com.core.model.ByteInfo;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.s.dx.EmvDate;

import java.util.Date;

import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public final class EffectiveDateStep implements ProcessingStep {
    @Override
    public final void invoke(Callback2 callback, Object context) {
        ProcessingStep.DefaultImpls.invoke(this, callback, (SdkContext) context);
    }

    @Override
    public final void execute(@NotNull SdkContext sdkContext) {
        boolean notYetEffective;
        ProcessingData data = sdkContext.processingData();
        KProperty[] properties = ProcessingData.delegatedProperties;
        EmvDate record = (EmvDate) data.effectiveDate.getValue(data, properties[17]);
        // With no effective-date record at all, the flow stops through terminate and verification
        // results are not touched.
        if (record == null) {
            sdkContext.terminate();
            return;
        }
        Date transactionDate = sdkContext.getTransactionData().getTransactionDate();
        Date date = record.getDate();
        // A record without a usable date counts as already effective. Date.after is strict, so a
        // date equal to the transaction date also counts as effective.
        if (date != null) {
            notYetEffective = date.after(transactionDate);
        } else {
            notYetEffective = false;
        }
        // The flag is written on every path that reaches here, so an earlier true value is
        // overwritten with false when the application is effective.
        sdkContext.processingData().verificationResults().secondary.set(ByteInfo.BitPosition.SIXTH, notYetEffective);
        sdkContext.proceed();
    }
}

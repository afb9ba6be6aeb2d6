/*
 * Runs application usage control. It first sets the fourth bit of the first transaction-status
 * byte, then skips the check when the usage-control data is empty or the issuer country code is
 * missing. When the first usage-control flag is set, it runs the purchase or cashback usage check
 * as a one-step chain under UsageCheckResolver; when that flag is clear, it marks the service as
 * not allowed. Every path ends in proceed or runChain.
 */
package com.s.cr;

import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.s.callback.Callback2;
import com.core.model.ByteInfo;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.s.pipeline.StepChain;
import com.s.processing.ProcessingRestrictionsData;
import com.sdk.usagechecks.CashbackUsageCheck;
import com.sdk.usagechecks.ServiceUsageCheck;
import com.sdk.usagechecks.UsageCheckResolver;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class UsageControlStep implements ProcessingStep {
    public UsageControlStep() {
        // Only these two transaction types have a sub-check mapped; every other type looks up
        // null.
        this.routes = MapsKt.mapOf(TuplesKt.to(TransactionType.PURCHASE, new ServiceUsageCheck()), TuplesKt.to(TransactionType.PURCHASE_WITH_CASHBACK, new CashbackUsageCheck()));
    }
    private final Map<TransactionType, ProcessingStep> routes;

    @Override
    public final void invoke(Callback2 callback, Object context) {
        ProcessingStep.DefaultImpls.invoke(this, callback, (SdkContext) context);
    }

    @Override
    public final void execute(@NotNull SdkContext sdkContext) {
        ProcessingStep step;
        boolean hasCountryCode;
        // This bit is written before any skip decision, so it is set even when usage control is
        // skipped.
        sdkContext.processingData().getTransactionStatusInformation().firstByte.set(ByteInfo.BitPosition.FOURTH, true);
        ProcessingRestrictionsData restrictions = (ProcessingRestrictionsData) sdkContext.context();
        boolean isEmpty = restrictions.applicationUsageControl.isEmpty();
        if (restrictions.issuerCountryCode != null) {
            hasCountryCode = true;
        } else {
            hasCountryCode = false;
        }
        // Example: usage-control data is present but the country code is null, so hasCountryCode
        // is false, the skipped flag is set, and processing proceeds without any check.
        if (isEmpty || !hasCountryCode) {
            sdkContext.processingData().usageControlSkipped = true;
            sdkContext.proceed();
            return;
        }
        step = this.routes.get(((ProcessingRestrictionsData) sdkContext.context()).transactionType);
        if (((ProcessingRestrictionsData) sdkContext.context()).applicationUsageControl.firstFlag) {
            // Only purchase and cashback transactions have a usage check to run.
            if (step == null) {
                sdkContext.proceed();
            } else {
                // The chain holds only the matched check, and the resolver is built from the same
                // restrictions data.
                sdkContext.runChain(new UsageCheckResolver((ProcessingRestrictionsData) sdkContext.context()), new StepChain().add(step));
            }
            return;
        }
        // A clear first flag marks the service as not allowed whatever the transaction type, but
        // processing still proceeds rather than terminating.
        sdkContext.processingData().verificationResults().setServiceNotAllowed(true);
        sdkContext.proceed();
    }
}

package com.s.cr;

import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.s.callback.Callback2;
import com.s.flags.FlagByte;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.s.pipeline.StepChain;
import com.s.restrictiondata.RestrictionsContext;
import com.s.usage.CashbackUsageStep;
import com.s.usage.PurchaseUsageStep;
import com.s.usage.UsageContext;
import com.s.usage.UsageContextResolver;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class UsageControlStep implements ProcessingStep {
    public UsageControlStep() {
        this.routes = MapsKt.mapOf(TuplesKt.to(TransactionType.PURCHASE, new PurchaseUsageStep()), TuplesKt.to(TransactionType.PURCHASE_WITH_CASHBACK, new CashbackUsageStep()));
    }
    private final Map<TransactionType, ProcessingStep<UsageContext>> routes;

    @Override
    public final void invoke(Callback2 callback, Object context) {
        ProcessingStep.DefaultImpls.invoke(this, callback, (SdkContext) context);
    }

    @Override
    public final void execute(@NotNull SdkContext sdkContext) {
        ProcessingStep<UsageContext> step;
        boolean hasCountryCode;
        sdkContext.processingData().statusInformation().restrictionFlags.set(FlagByte.Bit.FOURTH, true);
        RestrictionsContext restrictions = (RestrictionsContext) sdkContext.context();
        boolean isEmpty = restrictions.usageControl.isEmpty();
        if (restrictions.countryCode != null) {
            hasCountryCode = true;
        } else {
            hasCountryCode = false;
        }
        if (isEmpty || !hasCountryCode) {
            sdkContext.processingData().usageControlSkipped = true;
            sdkContext.proceed();
            return;
        }
        step = this.routes.get(((RestrictionsContext) sdkContext.context()).transactionType);
        if (((RestrictionsContext) sdkContext.context()).usageControl.enabled) {
            // Only purchase and cashback transactions have a usage check to run.
            if (step == null) {
                sdkContext.proceed();
            } else {
                sdkContext.runChain(new UsageContextResolver((RestrictionsContext) sdkContext.context()), new StepChain().add(step));
            }
            sdkContext.proceed();
            return;
        }
        sdkContext.processingData().verificationResults().setUsageFlag(true);
        sdkContext.proceed();
    }
}

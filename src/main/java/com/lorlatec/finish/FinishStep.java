package com.lorlatec.finish;

import com.lorlatec.callback.Callback;
import com.lorlatec.factory.ResponseData;
import com.s.resolver.ProcessingStep;
import com.sdk.card.CardData;
import com.sdk.tlv.TlvList;
import com.s.resolver.SdkContext;

import org.jetbrains.annotations.NotNull;

/**
 * The checked response's data objects join the card's data, and the response is kept as the card's
 * answer (which its signature covers), for the steps after the payment flow.
 */
public final class FinishStep implements ProcessingStep<ResponseData> {
    @Override
    public void execute(@NotNull SdkContext<ResponseData> context) {
        context.getProcessingData().addCardTlvs(context.getData().tlvs);
        context.getProcessingData().cardData = new CardData(new TlvList(context.getData().tlvs));
        context.getProcessingData().cvmData = context.getProcessingData().cardData;
        context.proceed();
    }

    @Override
    public void run(Callback callback, Object obj) {
        ProcessingStep.Defaults.run(this, callback, (SdkContext) obj);
    }
}

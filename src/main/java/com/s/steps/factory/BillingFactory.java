/*
 * Turns a context into a FlagState that pairs the card data given at construction with a value
 * read from the context's processing data; FlagUpdateStep reads this same type back from its
 * context data.
 */
package com.s.steps.factory;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.sdk.card.CardData;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;

import org.jetbrains.annotations.NotNull;

public final class BillingFactory implements Resolver {

    private final CardData cardData;

    public BillingFactory(@NotNull CardData cardData) {
        this.cardData = cardData;
    }

    @Override
    public final Object resolve(SdkContext context) {
        ProcessingData data = context.getProcessingData();
        // Built again on every call, so each resolve sees the processing data as it stands at that
        // moment.
        return new FlagState(cardData, data.l());
    }
}

package com.sdk.combination;

import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.sdk.selection.SelectionState;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SelectionStateResolver implements Resolver {
    @Override // com.s.resolver.Resolver
    public final Object resolve(SdkContext sdkContext) {
        PreProcessingData preProcessingData = sdkContext.getProcessingState().preProcessingData;
        List list = null;
        if (preProcessingData != null) {
            list = preProcessingData.preProcessingIndicators;
        }
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        return new SelectionState(list, (byte) 0);
    }
}

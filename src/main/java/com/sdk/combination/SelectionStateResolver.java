package com.sdk.combination;

import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.s.combination.CombinationSelection;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The transaction's combination selection: the combinations that pre-processing kept, with the
 * card's answer to SELECT PPSE once the PPSE was selected on them. It is made once a transaction
 * and kept in the processing data, so that the PPSE selection and the candidate list share it.
 */
public final class SelectionStateResolver implements Resolver<CombinationSelection> {
    @Override // com.s.resolver.Resolver
    public final CombinationSelection resolve(SdkContext sdkContext) {
        PreProcessingData preProcessingData = sdkContext.getProcessingState().preProcessingData;
        List list = null;
        if (preProcessingData != null) {
            list = preProcessingData.preProcessingIndicators;
        }
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        if (sdkContext.getProcessingState().combinationSelection == null) {
            sdkContext.getProcessingState().combinationSelection = new CombinationSelection(list);
        }
        return sdkContext.getProcessingState().combinationSelection;
    }
}

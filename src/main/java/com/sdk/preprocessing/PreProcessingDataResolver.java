/*
 * Builds the PreProcessingData for the current transaction. It keeps the transaction type
 * configurations whose type equals the transaction's type. Their combination configurations are
 * then flattened into one list that keeps the order of the configurations.
 */
package com.sdk.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.TransactionTypeConfiguration;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class PreProcessingDataResolver implements Resolver<PreProcessingData> {
    @Override // com.s.resolver.Resolver
    public final PreProcessingData resolve(SdkContext sdkContext) {
        TransactionData transactionData = sdkContext.getTransactionData();
        Iterable transactionTypeConfigurations = sdkContext.getConfig().getTransactionTypeConfigurations();
        ArrayList arrayList = new ArrayList();
        // When several configurations share the transaction's type, all of them contribute; when
        // none match, the combination list is empty.
        for (Object obj : transactionTypeConfigurations) {
            if (((TransactionTypeConfiguration) obj).getTransactionType() == sdkContext.getTransactionData().getType()) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : arrayList) {
            // Duplicates are not removed, so a combination listed under two matching
            // configurations appears twice.
            CollectionsKt.addAll(arrayList2, ((TransactionTypeConfiguration) obj).getCombinationConfigurations());
        }
        return new PreProcessingData(transactionData, arrayList2);
    }
}

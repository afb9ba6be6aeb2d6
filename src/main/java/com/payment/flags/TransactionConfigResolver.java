/*
 * Builds a TransactionConfig from the terminal transaction qualifiers and three further values
 * taken from the shared processing data.
 */
package com.payment.flags;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;

public final class TransactionConfigResolver implements Resolver {
    @Override
    public final Object resolve(SdkContext sdkContext) {
        ProcessingData data = sdkContext.getProcessingData();
        return new TransactionConfig(data.terminalTransactionQualifiers(), data.k(), data.j(), data.i());
    }
}

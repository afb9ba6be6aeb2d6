/*
 * Checks and parses the card response kept in the transaction state. Without a response the flow
 * is aborted; otherwise a sub-chain over a ResponseResolver first runs StatusFlowStep, then
 * extracts AIP, ATC, issuer application data, CID and CPR, and ends with FinishStep.
 */
package com.lorlatec.response;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.lorlatec.transaction.TransactionData;
import com.payment.command.CommandResult;
import com.lorlatec.callback.Callback;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.s.pipeline.StepChain;
import com.lorlatec.extract.ExtractTagStep;
import com.lorlatec.factory.ResponseResolver;
import com.lorlatec.finish.FinishStep;
import com.lorlatec.verify.StatusFlowStep;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;

public final class ResponseStep implements ProcessingStep {
    private final int aipLength;
    private final int atcLength;
    private final int cidLength;
    private final int cprLength;

    @Override
    public void execute(@NotNull SdkContext context) {
        CommandResult response = ((TransactionData) context.state()).getCardResponse();
        if (null == response) {
            // The return stops execute here, so no sub-chain is built for a missing response.
            context.abort();
            return;
        }
        ResponseResolver resolver = new ResponseResolver(response);
        StepChain chain = (new StepChain()).then(new StatusFlowStep());
        EmvTag aip = EmvTag.APPLICATION_INTERCHANGE_PROFILE;
        // Each range holds a single value. For example, aipLength 2 gives the range 2..2.
        IntRange aipRange = new IntRange(this.aipLength, this.aipLength);
        EmvTag atc = EmvTag.APPLICATION_TRANSACTION_COUNTER_ATC;
        IntRange atcRange = new IntRange(this.atcLength, this.atcLength);
        // Issuer application data gets no range, unlike the other four tags, so no fixed length is
        // passed for it.
        EmvTag iad = EmvTag.ISSUER_APPLICATION_DATA;
        EmvTag cid = EmvTag.CRYPTOGRAM_INFORMATION_DATA;
        IntRange cidRange = new IntRange(this.cidLength, this.cidLength);
        EmvTag cpr = EmvTag.CARD_PROCESSING_REQUIREMENTS_CPR;
        IntRange cprRange = new IntRange(this.cprLength, this.cprLength);

        // StatusFlowStep sits first in the chain, so the response status is handled before any tag
        // is extracted.
        context.runFlow(resolver, chain.then(new ExtractTagStep(aip, aipRange))
                .then(new ExtractTagStep(atc, atcRange))
                .then(new ExtractTagStep(iad))
                .then(new ExtractTagStep(cid, cidRange))
                .then(new ExtractTagStep(cpr, cprRange))
                .then(new FinishStep()));
    }

    @Override
    public void run(Callback callback, Object obj) {
        ProcessingStep.Defaults.run(this, callback, (SdkContext) obj);
    }

    /**
     * Expected lengths that become the single-value ranges: AIP 2, ATC 2, CID 1 and CPR 2, so the
     * CID range is 1..1.
     */
    public ResponseStep() {
        this.aipLength = 2;
        this.atcLength = 2;
        this.cidLength = 1;
        this.cprLength = 2;
    }
}

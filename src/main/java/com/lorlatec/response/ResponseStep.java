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

/**
 * Parses the card response by running status checks, then extracting tags, then finishing.
 */
public final class ResponseStep implements ProcessingStep {
    private final int profileIndex;
    private final int atcIndex;
    private final int cidIndex;
    private final int cprIndex;

    @Override
    public void execute(@NotNull SdkContext ks) {
        CommandResult response = ((TransactionData) ks.state()).getCardResponse();
        // With no card response there is nothing to parse, so the flow aborts.
        if (null == response) {
            ks.abort();
            return;
        }
        ResponseResolver factory = new ResponseResolver(response);
        // The status checks run first, so a successful or failed status ends the chain before any
        // tag is extracted.
        StepChain chain = (new StepChain()).then(new StatusFlowStep());
        EmvTag aip = EmvTag.APPLICATION_INTERCHANGE_PROFILE;
        // Each range holds a single value. For example, profileIndex 2 gives the range 2..2.
        IntRange profileRange = new IntRange(this.profileIndex, this.profileIndex);
        EmvTag atc = EmvTag.APPLICATION_TRANSACTION_COUNTER_ATC;
        IntRange atcRange = new IntRange(this.atcIndex, this.atcIndex);
        EmvTag idd = EmvTag.ISSUER_APPLICATION_DATA;
        EmvTag cid = EmvTag.CRYPTOGRAM_INFORMATION_DATA;
        IntRange cidRange = new IntRange(this.cidIndex, this.cidIndex);
        EmvTag cpr = EmvTag.CARD_PROCESSING_REQUIREMENTS_CPR;
        IntRange cprRange = new IntRange(this.cprIndex, this.cprIndex);

        ks.runFlow(factory, chain.then(new ExtractTagStep(aip, profileRange))
                .then(new ExtractTagStep(atc, atcRange))
                .then(new ExtractTagStep(idd))
                .then(new ExtractTagStep(cid, cidRange))
                .then(new ExtractTagStep(cpr, cprRange))
                .then(new FinishStep()));
    }

    @Override
    public void run(Callback callback, Object obj) {
        ProcessingStep.Defaults.run(this, callback, (SdkContext) obj);
    }

    /**
     * The AIP, ATC and CPR ranges use 2, and the CID range uses 1.
     */
    public ResponseStep() {
        this.profileIndex = 2;
        this.atcIndex = 2;
        this.cidIndex = 1;
        this.cprIndex = 2;
    }
}

package com.sdk.records2;

import static org.junit.Assert.assertEquals;

import app.cardreader.Candidate;

import com.s.pipeline.StepChain;
import com.s.resolver.SdkContext;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.List;

import org.junit.Test;

public class RecordChainTest {
    private static ProcessingData card(int cid, boolean odaDone, boolean deferredAuthorization) {
        ProcessingData data = new ProcessingData();
        data.addCardTlvs(List.of(new Tlv("9F27", new byte[]{(byte) cid})));
        data.getVerificationResults().setOdaNotPerformed(!odaDone);
        data.candidateQueue.selected = new Candidate("A0000001523010", "A0000001523010", "06", new Tlv("87"), null,
                new Tlv("9F29"), deferredAuthorization, false, false, false, List.of());
        return data;
    }

    private static OutcomeType run(ProcessingData data) {
        SdkContext<Object> context = new SdkContext<>(data, null);
        context.run(new StepChain<>().add(new RecordChain()));
        return context.getOutcome().getType();
    }

    @Test
    public void theCardsCryptogramAndOdaDecideTheOutcome() {
        assertEquals(OutcomeType.APPROVED, run(card(0x40, true, false)));
        assertEquals(OutcomeType.ONLINE_REQUEST, run(card(0x80, true, false)));
        assertEquals(OutcomeType.DECLINED, run(card(0x00, true, false)));
        // A TC without ODA: online where deferred authorisation is allowed, declined where not.
        assertEquals(OutcomeType.ONLINE_REQUEST, run(card(0x40, false, true)));
        assertEquals(OutcomeType.DECLINED, run(card(0x40, false, false)));
        ProcessingData failed = card(0x40, true, false);
        failed.getVerificationResults().setCdaFailed();
        assertEquals(OutcomeType.DECLINED, run(failed));
    }

    @Test
    public void aTcWhereTheReaderRequiredAnOnlineCryptogramEndsTheApplication() {
        ProcessingData data = card(0x40, true, false);
        data.qualifiers = new TerminalTransactionQualifiers("20800000");
        assertEquals(OutcomeType.END_APPLICATION, run(data));
        data.onlineRequested = true;
        data.qualifiers = new TerminalTransactionQualifiers("20000000");
        assertEquals(OutcomeType.ONLINE_REQUEST, run(data));
    }
}

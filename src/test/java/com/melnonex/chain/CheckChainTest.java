package com.melnonex.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.s.pipeline.StepChain;
import com.s.resolver.SdkContext;
import com.sdk.actiondata.TerminalActionAnalysisData;
import com.sdk.actiondata.TerminalActionAnalysisDataResolver;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.List;

import org.junit.Test;

public class CheckChainTest {
    /** Card data: CID (9F27) and card processing requirements (9F71). */
    private static ProcessingData card(int cid, int cpr2) {
        ProcessingData data = new ProcessingData();
        data.addCardTlvs(List.of(new Tlv("9F27", new byte[]{(byte) cid}), new Tlv("9F71", new byte[]{0, (byte) cpr2})));
        return data;
    }

    private static OutcomeType run(ProcessingData data) {
        SdkContext<Object> context = new SdkContext<>(data, null);
        context.run(new StepChain<>().add(new CheckChain()));
        return context.getOutcome() == null ? null : context.getOutcome().getType();
    }

    @Test
    public void resolverReadsTheTvrCidAndCardRequirements() {
        ProcessingData data = card(0x40, 0x40 | 0x04);
        data.getVerificationResults().setOdaNotPerformed(true);
        data.getVerificationResults().secondary.setBit(com.core.model.ByteInfo.BitPosition.SEVENTH, true);
        TerminalActionAnalysisData taa = (TerminalActionAnalysisData) new TerminalActionAnalysisDataResolver()
                .resolve(new SdkContext<>(data, null));
        assertTrue(taa.isTc);
        assertFalse(taa.isAac);
        assertTrue(taa.offlineDataAuthenticationWasNotPerformed);
        assertTrue(taa.processOnlineIfCdaFailed);
        assertTrue(taa.declineIfCardExpired);
        assertTrue(taa.expiredApplication);
        assertFalse(taa.cdaFailed);
        assertFalse(taa.switchOtherInterfaceIfOdaFailed);
    }

    @Test
    public void analysisDecidesOnTheCardsCryptogramAndTheTvr() {
        assertEquals(OutcomeType.DECLINED, run(card(0x00, 0)));
        // A TC whose ODA failed goes online when the card says so, else to the other interface.
        ProcessingData online = card(0x40, 0x40);
        online.getVerificationResults().setCdaFailed();
        assertEquals(OutcomeType.ONLINE_REQUEST, run(online));
        ProcessingData other = card(0x40, 0x20);
        other.getVerificationResults().setCdaFailed();
        assertEquals(OutcomeType.TRY_ANOTHER_INTERFACE, run(other));
        // An AAC from a card at its offline limit with ODA done switches interface.
        ProcessingData limit = card(0x00, 0x10);
        assertEquals(OutcomeType.TRY_ANOTHER_INTERFACE, run(limit));
        // Nothing against a TC: the analysis passes on.
        assertEquals(null, run(card(0x40, 0)));
    }
}

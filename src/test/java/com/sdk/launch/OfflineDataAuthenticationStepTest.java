package com.sdk.launch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.core.model.ByteInfo;
import com.s.pipeline.StepChain;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.List;

import org.junit.Test;

public class OfflineDataAuthenticationStepTest {
    private final EmvCards cards;

    public OfflineDataAuthenticationStepTest() throws Exception {
        cards = new EmvCards();
    }

    @Test
    public void recoversTheIssuerAndCardKeysWithTheHostsCaKey() throws Exception {
        ProcessingData data = cards.processingData(false);
        data.getVerificationResults().setOdaNotPerformed(true);
        cards.context(data, null).run(new StepChain<>().add(new OfflineDataAuthenticationStep()));

        assertEquals(List.of("CA key A000000152/92", "complete"), cards.events);
        // ODA performed (TSI b8), no longer "not performed", and not failed.
        assertFalse(data.getVerificationResults().isEighth());
        assertFalse(data.getVerificationResults().isThird());
        assertTrue(data.getTransactionStatusInformation().firstByte.isSet(ByteInfo.BitPosition.EIGHTH));
        assertArrayEquals(data.getVerificationResults().toByteArray(), data.findTlv("95").getContent());
    }

    @Test
    public void aCertificateThatDoesNotMatchItsHashFailsCdaAndSkipsTheRest() throws Exception {
        ProcessingData data = cards.processingData(true);
        cards.context(data, null).run(new StepChain<>().add(new OfflineDataAuthenticationStep()));

        assertTrue(data.getVerificationResults().isThird());
        assertEquals("complete", cards.events.get(cards.events.size() - 1));
        // The closing check did not run: no TVR was written.
        assertEquals(null, data.findTlv("95"));
    }

    @Test
    public void withoutTheCaKeyTheApplicationEnds() throws Exception {
        ProcessingData data = cards.processingData(false);
        data.candidateQueue.selected = null;
        cards.context(data, null).run(new StepChain<>().add(new OfflineDataAuthenticationStep()));

        assertEquals(List.of("CA key /92", "END_APPLICATION"), cards.events);
        assertTrue(data.getVerificationResults().isThird());
    }

    @Test
    public void aCardWithoutCdaIsLeftUnauthenticated() throws Exception {
        ProcessingData data = cards.processingData(false);
        data.addCardTlvs(List.of(new com.talrolio.mpos.sdk.core.emv.tlv.Tlv("82", new byte[]{0x18, 0})));
        cards.context(data, null).run(new StepChain<>().add(new OfflineDataAuthenticationStep()));

        assertTrue(data.getVerificationResults().isEighth());
        assertFalse(data.getVerificationResults().isThird());
    }
}

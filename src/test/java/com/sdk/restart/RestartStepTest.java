package com.sdk.restart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.cardreader.Candidate;

import candidates.CandidateQueue;

import com.s.pipeline.StepChain;
import com.s.resolver.SdkContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.AlternateInterface;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.Start;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class RestartStepTest {
    private final List<UiRequest> shown = new ArrayList<>();
    private final ProcessingData data = new ProcessingData();
    private final Candidate first = candidate("A0000001523010");
    private final Candidate second = candidate("A0000001524010");

    private static Candidate candidate(String aid) {
        return new Candidate(aid, aid, "06", new Tlv("87"), null, new Tlv("9F29"), false, false, false, false, List.of());
    }

    private void restart(boolean requested) {
        data.candidateQueue = new CandidateQueue(List.of(second));
        data.candidateQueue.selected = first;
        data.outcomeParameters = new OutcomeParameters(Start.B, null, null, null,
                new UiRequest(UiRequest.MessageIdentifier.WELCOME, UiRequest.Status.IDLE, null, null, null, null, null),
                null, null, AlternateInterface.N_A, false, null, 0L, null);
        data.restartRequested = requested;
        data.addCardTlvs(List.of(new Tlv("9F26", new byte[8])));
        new SdkContext<>(data, null).setListener(new SdkContext.Listener() {
            public void onUiRequest(UiRequest request) {
                shown.add(request);
            }
        }).run(new StepChain<>().add(new RestartStep()));
    }

    @Test
    public void aRestartTriesTheSelectedCandidateAgainWithTheOutcomesMessage() {
        restart(true);
        assertEquals(List.of(first, second), data.candidateQueue.candidates);
        assertEquals(UiRequest.MessageIdentifier.WELCOME, shown.get(0).getMessageIdentifier());
        assertTrue(data.restarted);
        assertFalse(data.restartRequested);
        assertNull(data.outcomeParameters);
        assertNull(data.findTlv("9F26"));
    }

    @Test
    public void withoutARestartTheCandidatesAreDroppedAndTheCardAskedFor() {
        restart(false);
        assertTrue(data.candidateQueue.candidates.isEmpty());
        assertNull(data.candidateQueue.selected);
        assertEquals(UiRequest.MessageIdentifier.PRESENT_CARD, shown.get(0).getMessageIdentifier());
        assertEquals(UiRequest.Status.READY_TO_READ, shown.get(0).getStatus());
        assertFalse(data.restarted);
        assertEquals(8, data.findTlv("9F26").getContent().length);
    }
}

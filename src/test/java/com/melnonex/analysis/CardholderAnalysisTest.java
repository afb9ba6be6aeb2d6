package com.melnonex.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.cardreader.Candidate;

import com.s.dx.CardFeature;
import com.s.dx.EmvCardSource;
import com.s.dx.FeatureContext;
import com.s.dx.TearingRecoveryLogMatchingData;
import com.s.pipeline.StepChain;
import com.s.resolver.SdkContext;
import com.sdk.apdu.CardApplication;
import com.sdk.start.StarterFlow;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CardholderAnalysisTest {
    private final List<String> calls = new ArrayList<>();
    private boolean holdsLog = true;

    /** The host's tearing-log source: it holds a log for the AID A0000001523010 only. */
    private final EmvCardSource source = new EmvCardSource() {
        private boolean loaded;

        public boolean isLoaded() {
            return loaded;
        }

        public boolean load(TearingRecoveryLogMatchingData request) {
            calls.add("load " + request.getCandidateAid() + " " + request.getCardFeatureDescriptor());
            loaded = holdsLog && "A0000001523010".equals(request.getCandidateAid());
            return loaded;
        }

        public void clear() {
            calls.add("clear");
        }

        public void apply(ProcessingData data) {
            calls.add("apply");
        }

        public boolean isCandidate(FeatureContext context) {
            return true;
        }

        public Tlv getOptionalTlv() {
            return null;
        }

        public CardApplication getApplication() {
            return null;
        }

        public int getFeatureId() {
            return 0;
        }

        public void setApplication(CardApplication application) {
        }

        public boolean isActive() {
            return loaded;
        }

        public void setCardFeature(CardFeature feature) {
        }
    };

    private ProcessingData run(boolean tearingRecovery, int descriptor) {
        ProcessingData data = new ProcessingData();
        data.addCardTlvs(List.of(new Tlv("9F53", new byte[]{2}), new Tlv("9F54", new byte[]{(byte) descriptor})));
        data.candidateQueue.selected = new Candidate("A0000001523010", "A0000001523010", "06", new Tlv("87"), null,
                new Tlv("9F29"), false, false, false, tearingRecovery, List.of());
        new SdkContext<>(data, null).setCardSource(source)
                .run(new StepChain<>().add(new StarterFlow()).add(new CardholderAnalysis()));
        return data;
    }

    @Test
    public void aCardWithTearingRecoveryGetsTheHostsLogApplied() {
        ProcessingData data = run(true, 0x90);
        assertTrue(data.mFlag);
        assertFalse(data.kFlag);
        assertTrue(data.cardSourceApplied);
        assertEquals(List.of("load A0000001523010 FeatureDescriptor(90)", "apply"), calls);
    }

    @Test
    public void withoutTheCardsConsentOrALogNothingIsApplied() {
        // The descriptor does not allow the M flag: the start leaves it clear and no log is read.
        assertFalse(run(true, 0x80).cardSourceApplied);
        assertEquals(List.of(), calls);
        // No log for the card: the source is cleared.
        holdsLog = false;
        assertFalse(run(true, 0x90).cardSourceApplied);
        assertEquals(List.of("load A0000001523010 FeatureDescriptor(90)", "clear"), calls);
    }
}

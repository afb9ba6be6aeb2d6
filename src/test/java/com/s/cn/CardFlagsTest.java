package com.s.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.cardreader.Candidate;

import com.s.du.HexCodec;
import com.s.pipeline.StepChain;
import com.s.resolver.SdkContext;
import com.sdk.start.CardFlagsFlow;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;

/** The card's K, L and M flags, as the kernel's start sets them (CardFlagsFlow). */
public class CardFlagsTest {
    private final List<String> after = new ArrayList<>();

    private ProcessingData run(boolean dataStorage, boolean extendedLogging, boolean tearing, String version,
            String descriptor) {
        ProcessingData data = new ProcessingData();
        data.candidateQueue.selected = new Candidate("A0000001523010", "A0000001523010", "06",
                new Tlv("87", new byte[]{1}), false, new Tlv("9F29"), false, dataStorage, extendedLogging, tearing,
                List.of());
        data.addCardTlvs(List.of(new Tlv("9F53", HexCodec.hexToBytes(version)),
                new Tlv("9F54", HexCodec.hexToBytes(descriptor))));
        SdkContext<Object> context = new SdkContext<>(data, null);
        context.run(new StepChain<>().add(new CardFlagsFlow()).onComplete(c -> {
            after.add("next step");
            c.proceed();
            return Unit.INSTANCE;
        }));
        assertNull(context.getOutcome());
        assertEquals(List.of("next step"), after);
        return data;
    }

    @Test
    public void aFlagIsSetWhereTerminalAndCardBothAllowIt() {
        // Descriptor E0: the features allowed, with data storage and extended logging; the terminal
        // supports data storage and tearing recovery.
        ProcessingData data = run(true, false, true, "02", "E0");
        assertTrue(data.kFlag);
        assertFalse(data.lFlag);
        assertFalse(data.mFlag);
    }

    @Test
    public void theFlowStopsWithoutSupportOrTheCardsVersion() {
        ProcessingData unsupported = run(false, false, false, "02", "F0");
        assertFalse(unsupported.kFlag || unsupported.lFlag || unsupported.mFlag);

        after.clear();
        ProcessingData otherVersion = run(true, true, true, "01", "F0");
        assertFalse(otherVersion.kFlag || otherVersion.lFlag || otherVersion.mFlag);
        assertNull(otherVersion.getCardSettings());

        after.clear();
        ProcessingData notAllowed = run(true, true, true, "02", "70");
        assertFalse(notAllowed.kFlag || notAllowed.lFlag || notAllowed.mFlag);
    }
}

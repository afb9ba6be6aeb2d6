package com.lorlatec.selection;

import static org.junit.Assert.assertEquals;

import com.lorlatec.selectionstate.SelectionState;
import com.s.pipeline.StepChain;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import kotlin.Unit;

import org.junit.Test;

/** The selection checks: the card's application label and DF name must be there, with content. */
public class SelectionChecksTest {
    private static final Tlv LABEL = new Tlv("50", "CARD".getBytes());
    private static final Tlv DF_NAME = new Tlv("84", new byte[]{(byte) 0xA0, 0, 0, 1, 0x52, 0x30, 0x10});

    private static String check(ProcessingStep<?> step, Tlv label, Tlv dfName) {
        String[] result = new String[1];
        new SdkContext<Object>(new ProcessingData(), new SelectionState(label, dfName)).setListener(new SdkContext.Listener() {
            public void onOutcome(TransactionOutcome outcome) {
                result[0] = outcome.getType().name();
            }
        }).run(new StepChain<>().then(step).onComplete(c -> {
            result[0] = "next step";
            return Unit.INSTANCE;
        }));
        return result[0];
    }

    @Test
    public void aMissingEmptyOrMisplacedLabelOrDfNameEndsTheApplication() {
        assertEquals("next step", check(new ApplicationLabelCheck(), LABEL, null));
        assertEquals("END_APPLICATION", check(new ApplicationLabelCheck(), null, DF_NAME));
        assertEquals("END_APPLICATION", check(new ApplicationLabelCheck(), new Tlv("50"), DF_NAME));
        assertEquals("next step", check(new DfNameCheck(), null, DF_NAME));
        assertEquals("END_APPLICATION", check(new DfNameCheck(), LABEL, LABEL));
    }
}

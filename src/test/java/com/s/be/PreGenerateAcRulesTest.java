package com.s.be;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.payment.state.ProcessingState;
import com.s.pipeline.StepChain;
import com.s.resolver.Holder;
import com.s.resolver.SdkContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import kotlin.Unit;

import org.junit.Test;

/** The rules the kernel runs before GENERATE AC, nested on the terminal state as its pipeline runs them. */
public class PreGenerateAcRulesTest {
    private static SdkContext<Object> run(ProcessingState state) {
        ProcessingData data = new ProcessingData();
        data.kFlag = true;
        data.lFlag = true;
        data.mFlag = true;
        SdkContext<Object> context = new SdkContext<>(data, null);
        StepChain<Object> rules = new StepChain<>().add(new ProcessingFlagsReset()).add(new ExtraTlvAbsentRule())
                .add(new CardTlvAbsentRule()).add(new OnlineCryptogramRule());
        context.run(new StepChain<>().onComplete(c -> {
            c.runChain(new Holder<>(state), rules);
            return Unit.INSTANCE;
        }));
        return context;
    }

    @Test
    public void flagsAreClearedAndTheOnlineCryptogramIsAskedFor() {
        SdkContext<Object> context = run(new ProcessingState(new Tlv("84", new byte[]{(byte) 0xA0, 0, 0, 1, 0x52}),
                null, new Tlv("50", "D-PAS".getBytes()), null, true));
        assertNull(context.getOutcome());
        ProcessingData data = context.getProcessingData();
        assertFalse(data.kFlag || data.lFlag || data.mFlag);
        assertTrue(data.terminalTransactionQualifiers().isOnlineCryptogramRequired());
    }

    @Test
    public void aMissingDataObjectEndsBeforeTheQualifiersChange() {
        SdkContext<Object> noCard = run(new ProcessingState(new Tlv("84"), null, new Tlv("50"), null, true));
        assertEquals(OutcomeType.END_APPLICATION, noCard.getOutcome().getType());
        assertFalse(noCard.getProcessingData().terminalTransactionQualifiers().isOnlineCryptogramRequired());

        SdkContext<Object> noExtra = run(new ProcessingState(new Tlv("84", new byte[1]), null, null, null, true));
        assertEquals(OutcomeType.END_APPLICATION, noExtra.getOutcome().getType());

        SdkContext<Object> notRequired = run(new ProcessingState(new Tlv("84", new byte[1]), null, new Tlv("50"),
                null, false));
        assertFalse(notRequired.getProcessingData().terminalTransactionQualifiers().isOnlineCryptogramRequired());
    }
}

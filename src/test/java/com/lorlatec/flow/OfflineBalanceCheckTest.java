package com.lorlatec.flow;

import static org.junit.Assert.assertEquals;

import com.s.pipeline.StepChain;
import com.s.records.ReadRecordData;
import com.s.resolver.SdkContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.List;

import kotlin.Unit;

import org.junit.Test;

/** The offline balance (9F50) a card's records may hold. */
public class OfflineBalanceCheckTest {
    private static String check(List<Tlv> records) {
        ProcessingData data = new ProcessingData();
        String[] result = new String[1];
        new SdkContext<Object>(data, new ReadRecordData(data, records)).setListener(new SdkContext.Listener() {
            public void onOutcome(TransactionOutcome outcome) {
                result[0] = outcome.getType().name();
            }
        }).run(new StepChain<>().then(new OfflineBalanceCheck()).onComplete(c -> {
            result[0] = "next step";
            return Unit.INSTANCE;
        }));
        return result[0];
    }

    @Test
    public void anOfflineBalanceOfAnotherLengthThanSixBytesEndsTheApplication() {
        assertEquals("next step", check(List.of()));
        assertEquals("next step", check(List.of(new Tlv("9F50", new byte[6]))));
        assertEquals("END_APPLICATION", check(List.of(new Tlv("9F50", new byte[5]))));
    }
}

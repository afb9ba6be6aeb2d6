package com.s.afl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.s.du.HexCodec;
import com.s.pipeline.StepChain;
import com.s.records.ReadRecordData;
import com.s.resolver.Holder;
import com.s.resolver.SdkContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;

/** The record checks after READ RECORD: the AFL, and the lengths of the records' data objects without one. */
public class RecordChecksTest {
    private final List<String> after = new ArrayList<>();

    private SdkContext<Object> check(String... tlvs) {
        List<Tlv> records = new ArrayList<>();
        for (int i = 0; i < tlvs.length; i += 2) {
            records.add(new Tlv(tlvs[i], HexCodec.hexToBytes(tlvs[i + 1])));
        }
        ProcessingData data = new ProcessingData();
        SdkContext<Object> context = new SdkContext<>(data, null);
        context.run(new StepChain<>().onComplete(c -> {
            c.runChain(new Holder<>(new ReadRecordData(data, records)),
                    new StepChain<>().add(new ApplicationFileLocatorStep()));
            return Unit.INSTANCE;
        }).onComplete(c -> {
            after.add("next");
            return Unit.INSTANCE;
        }));
        return context;
    }

    @Test
    public void anAflOrRecordsOfTheRightLengthsGoOn() {
        assertNull(check("94", "08010100").getOutcome());
        assertNull(check("57", "5413330089600010D2512201", "5F34", "01", "5F25", "200101", "9F08", "0001")
                .getOutcome());
        assertEquals(List.of("next", "next"), after);
    }

    @Test
    public void withoutAnAflARecordOfAnotherLengthEndsTheApplication() {
        assertEquals(OutcomeType.END_APPLICATION,
                check("57", "5413330089600010D2512201", "5F34", "01", "5F25", "2001", "9F08", "0001")
                        .getOutcome().getType());
        assertEquals(OutcomeType.END_APPLICATION,
                check("57", "5413330089600010D2512201", "5F34", "01", "5F25", "200101").getOutcome().getType());
        assertEquals(OutcomeType.END_APPLICATION, check("57", "5413330089600010D25122011234567890123456", "5F34", "01",
                "5F25", "200101", "9F08", "0001").getOutcome().getType());
        assertEquals(List.of(), after);
    }
}

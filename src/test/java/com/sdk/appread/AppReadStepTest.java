package com.sdk.appread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.galvevik.data.ScriptedCard;
import com.s.du.HexCodec;
import com.s.pipeline.StepChain;
import com.s.resolver.SdkContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AppReadStepTest {
    private final List<String> events = new ArrayList<>();
    private final ProcessingData data = new ProcessingData();
    private final ScriptedCard card = new ScriptedCard()
            .answer("00B2010C00", "700A5A0854133300890100059000")
            .answer("00B2011400", "70038F01929000")
            .answer("00B2021400", "70065F24032912319000");

    private void read(String afl) {
        if (afl != null) {
            data.addCardTlvs(List.of(new Tlv("94", HexCodec.hexToBytes(afl)), new Tlv("82", new byte[]{0x19, 0})));
        }
        new SdkContext<>(data, null).setCard(card).setListener(new SdkContext.Listener() {
            public void onUiRequest(UiRequest request) {
                events.add(request.getMessageIdentifier().name());
            }

            public void onOutcome(TransactionOutcome outcome) {
                events.add(outcome.getType().name());
            }

            public void onFlowComplete() {
                events.add("complete");
            }
        }).run(new StepChain<>().add(new AppReadStep()));
    }

    @Test
    public void readsTheRecordsTheAflLists() {
        read("0801010010010200");
        assertEquals(List.of("00B2010C00", "00B2011400", "00B2021400"), card.commands);
        assertEquals(List.of("CARD_READ_OK_REMOVE_CARD", "complete"), events);
        assertEquals("5413330089010005", HexCodec.encode(data.findTlv("5A").getContent()));
        assertNotNull(data.findTlv("5F24"));
        assertEquals(3, data.recordTlvs().size());
    }

    @Test
    public void aRecordTheCardCannotGiveOrAMissingAflEndsIt() {
        card.answer("00B2011400", "70058F03929000");
        read("10010100");
        assertEquals(List.of("END_APPLICATION"), events);
        events.clear();
        card.commands.clear();
        data.reset();

        read("08010200");
        assertEquals(List.of("00B2010C00", "00B2020C00"), card.commands);
        assertEquals(List.of("END_APPLICATION"), events);

        events.clear();
        card.commands.clear();
        data.reset();
        read(null);
        assertEquals(List.of("END_APPLICATION"), events);
        assertEquals(List.of(), card.commands);
        assertNull(data.findTlv("5A"));
    }
}

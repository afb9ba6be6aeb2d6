package com.lorlatec.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galvevik.data.ScriptedCard;
import com.s.du.HexCodec;
import com.s.x.BaseTlvParser;
import com.s.pipeline.StepChain;
import com.s.resolver.SdkContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.talrolio.mpos.sdk.transaction.outcome.Start;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;

/** The payment flow (GET PROCESSING OPTIONS, its answer checked and kept) against a scripted card. */
public class PaymentFlowTest {
    // The PDOL asks for the TTQ; the command template carries its (unfilled) four bytes.
    private static final String GPO = "80A800000683040000000000";

    private final ScriptedCard card = new ScriptedCard();
    private final List<String> events = new ArrayList<>();

    private static String tlv(String tag, String value) {
        return HexCodec.encode(new Tlv(tag, HexCodec.hexToBytes(value)).toByteArray());
    }

    private static String answer(String cid) {
        return tlv("77", tlv("82", "1980") + tlv("94", "08010100") + tlv("9F36", "0042")
                + tlv("9F10", "0105A000") + tlv("9F27", cid) + tlv("9F71", "0100")) + "9000";
    }

    private SdkContext<Object> run(DataStorage dataStorage) {
        ProcessingData data = new ProcessingData();
        data.addCardTlvs(List.of(new Tlv("9F38", HexCodec.hexToBytes("9F6604"))));
        data.dataStorage = dataStorage;
        SdkContext<Object> context = new SdkContext<Object>(data, data).setCard(card)
                .setListener(new SdkContext.Listener() {
                    public void onOutcome(TransactionOutcome outcome) {
                        events.add(outcome.getType() + " " + outcome.getParams().getStart());
                    }
                });
        context.run(new StepChain<>().then(new PaymentFlow()).onComplete(c -> {
            events.add("next step");
            return Unit.INSTANCE;
        }));
        return context;
    }

    @Test
    public void theCardsAnswerIsCheckedAndKeptForTheNextSteps() {
        card.answer(GPO, answer("80"));
        SdkContext<Object> context = run(null);
        assertEquals(List.of(GPO), card.commands);
        assertEquals(List.of("next step"), events);
        // Kept as the card's data objects and as its answer, which the ODA and cryptogram steps read.
        ProcessingData data = context.getProcessingData();
        assertEquals("0042", HexCodec.encode(data.cardTlv("9F36").getContent()));
        assertEquals(data.cardData, data.cvmData);
        assertEquals("08010100", HexCodec.encode(BaseTlvParser.findTlv(data.cardData.getTlvList().tlvs, "94").getContent()));

        // With the host's data storage, the command's P1 is its flag and its stored data follows the template.
        String stored = "80A805000B" + "830400000000" + "DF62021234" + "00";
        card.answer(stored, answer("80"));
        card.commands.clear();
        events.clear();
        run(new DataStorage(new Tlv("DF62", new byte[]{0x12, 0x34}), (byte) 5, new PdolUpdate(List.of())));
        assertEquals(List.of(stored), card.commands);
        assertEquals(List.of("next step"), events);
    }

    @Test
    public void anErrorStatusOrABadAnswerEndsTheApplication() {
        // "Command not allowed": the cardholder verifies on the phone and taps again.
        card.answer(GPO, "6986");
        assertEquals(Start.B, run(null).getOutcome().getParams().getStart());
        assertEquals(List.of("TRY_AGAIN B"), events);

        // Any other error, an execution error (no answer kept) and an answer whose CID is not one
        // byte long end the application, before the next step runs.
        for (String response : List.of("6A80", "6400", answer("8000"))) {
            events.clear();
            card.answer(GPO, response);
            SdkContext<Object> context = run(null);
            assertEquals(response, List.of("END_APPLICATION N_A"), events);
            assertNull(context.getProcessingData().cardTlv("9F36"));
        }
    }
}

package com.sdk.oda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.core.model.Amount;
import com.s.du.HexCodec;
import com.s.pipeline.StepChain;
import com.s.resolver.SdkContext;
import com.sdk.card.CardData;
import com.sdk.odadata.OdaData;
import com.sdk.tlv.TlvList;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import org.junit.Test;

public class OdaDecisionStepTest {
    private ProcessingData data;

    /** A GPO response with these data objects (hex tag, hex value; null value: left out). */
    private TransactionOutcome run(String... tagsAndValues) {
        data = new ProcessingData();
        List<Tlv> tlvs = new ArrayList<>();
        for (int i = 0; i < tagsAndValues.length; i += 2) {
            if (tagsAndValues[i + 1] != null) {
                tlvs.add(new Tlv(tagsAndValues[i], HexCodec.hexToBytes(tagsAndValues[i + 1])));
            }
        }
        data.addCardTlvs(tlvs);
        data.cardData = new CardData(new TlvList(tlvs));
        OdaData oda = new OdaData(new TerminalTransactionQualifiers("B6000000"), new Amount(1.0, null),
                new Amount(0.0, null), "0250", Currency.getInstance("EUR"), new byte[3], TransactionType.PURCHASE, null,
                new byte[2], false);
        SdkContext<OdaData> context = new SdkContext<>(data, oda);
        context.run(new StepChain<>().add(new OdaDecisionStep()));
        return context.getOutcome();
    }

    private static final String AFL = "08010100", T2 = "5413330089010005D29122010000", AC = "0102030405060708";

    @Test
    public void anOnlineCryptogramWithItsMandatoryDataPassesTheFullChain() {
        assertNull(run("9F27", "80", "9F26", AC, "57", T2, "94", AFL, "5F34", "01"));
        assertFalse(data.getVerificationResults().primary.isSet(com.core.model.ByteInfo.BitPosition.SIXTH));
    }

    @Test
    public void theTvrSubFlowRecordsMissingIccDataAndEnds() {
        TransactionOutcome outcome = run("9F27", "80", "9F26", "01020304050607", "57", T2, "94", AFL);
        assertEquals(UiRequest.Status.PROCESSING_ERROR, outcome.getParams().getUiRequestOnOutcome().getStatus());
        assertTrue(data.getVerificationResults().primary.isSet(com.core.model.ByteInfo.BitPosition.SIXTH));
        // Without Track 2 the card's data is missing too.
        run("9F27", "80", "9F26", AC, "94", AFL);
        assertTrue(data.getVerificationResults().primary.isSet(com.core.model.ByteInfo.BitPosition.SIXTH));
        // An AFL whose length is no multiple of four.
        assertEquals(UiRequest.Status.PROCESSING_ERROR,
                run("9F27", "80", "9F26", AC, "57", T2, "94", "080101").getParams().getUiRequestOnOutcome().getStatus());
    }

    @Test
    public void signedDynamicDataAsksForAnotherCardAndAnOfflineApprovalTakesTheCryptogramFlow() {
        TransactionOutcome sdad = run("9F27", "80", "9F26", AC, "57", T2, "94", AFL, "9F4B", "00");
        assertEquals(UiRequest.MessageIdentifier.INSERT_SWIPE_OR_TRY_ANOTHER_CARD,
                sdad.getParams().getUiRequestOnOutcome().getMessageIdentifier());
        // A TC: the AFL and CID are checked and the cryptogram must not be in the GPO response.
        assertNull(run("9F27", "40", "94", AFL));
        assertEquals(UiRequest.Status.PROCESSING_ERROR,
                run("9F27", "40", "94", AFL, "9F26", AC).getParams().getUiRequestOnOutcome().getStatus());
    }
}

package com.s.preparation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.core.model.Amount;
import com.s.du.HexCodec;
import com.s.ea.DataObjectList;
import com.s.pipeline.StepChain;
import com.s.resolver.SdkContext;
import com.s.tags.TagPreparationStep;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TerminalType;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Currency;
import java.util.List;

import org.junit.Test;

/** The terminal's data prepared and filled into the card's PDOL, as the kernel does before GET PROCESSING OPTIONS. */
public class DataPreparationTest {
    private static final String PDOL = "9F66049F02069F03069F1A025F2A029A039C019F3704";

    private static SdkContext<Object> prepare(String pdol) {
        ProcessingData data = new ProcessingData();
        data.qualifiers = new TerminalTransactionQualifiers("B6004000");
        data.addCardTlvs(List.of(new Tlv("9F38", HexCodec.hexToBytes(pdol))));
        TerminalConfiguration terminal = new TerminalConfiguration("0276", new TerminalCapabilitiesQualifiers("E0F8C8"),
                TerminalType.values()[0], "T1", "0001", List.of(), null, null, null, null);
        Calendar date = Calendar.getInstance();
        date.set(2025, Calendar.JUNE, 15);
        Currency eur = Currency.getInstance("EUR");
        SdkContext<Object> context = new SdkContext<>(data, null)
                .setConfig(new ReaderConfiguration(terminal, List.of(), true))
                .setTransactionData(new TransactionData(new Amount(new BigDecimal("12.34"), eur),
                        new Amount(new BigDecimal("5.00"), eur), eur, date.getTime(), TransactionType.PURCHASE_WITH_CASHBACK));
        context.run(new StepChain<>().add(new TagPreparationStep()).add(new DataPreparationStep()));
        return context;
    }

    private static String value(DataObjectList dol, String tag) {
        return HexCodec.encode(dol.find(tag).value);
    }

    @Test
    public void thePdolIsFilledWithTheTerminalsData() {
        SdkContext<Object> context = prepare(PDOL);
        assertNull(context.getOutcome());
        DataObjectList dol = context.getProcessingData().dataObjectList();
        assertEquals("B6004000", value(dol, "9F66"));
        assertEquals("000000001234", value(dol, "9F02"));
        assertEquals("000000000500", value(dol, "9F03"));
        assertEquals("0276", value(dol, "9F1A"));
        assertEquals("0978", value(dol, "5F2A"));
        assertEquals("250615", value(dol, "9A"));
        assertEquals("09", value(dol, "9C"));
        assertArrayEquals(context.getProcessingData().unpredictableNumber, dol.find("9F37").value);
        assertEquals(4, context.getProcessingData().unpredictableNumber.length);
        assertNotEquals(HexCodec.encode(new ProcessingData().unpredictableNumber),
                HexCodec.encode(context.getProcessingData().unpredictableNumber));
    }

    @Test
    public void aPdolWithoutTheTerminalDataOrItsLengthsEndsTheApplication() {
        // The amount asked with 4 bytes instead of 6.
        assertEquals(OutcomeType.END_APPLICATION,
                prepare("9F66049F02049F03069F1A025F2A029A039C019F3704").getOutcome().getType());
        // No unpredictable number asked for.
        assertEquals(OutcomeType.END_APPLICATION,
                prepare("9F66049F02069F03069F1A025F2A029A039C01").getOutcome().getType());
        // The unpredictable number asked with 8 bytes.
        assertEquals(OutcomeType.END_APPLICATION,
                prepare("9F66049F02069F03069F1A025F2A029A039C019F3708").getOutcome().getType());
    }
}

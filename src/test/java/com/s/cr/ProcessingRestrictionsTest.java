package com.s.cr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.core.model.Amount;
import com.core.model.ByteInfo;
import com.s.du.HexCodec;
import com.s.pipeline.StepChain;
import com.s.resolver.SdkContext;
import com.sdk.restrictions.RestrictionDataResolver;
import com.sdk.restrictionflow.TransactionFlow;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalType;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;

/** Processing restrictions as the kernel runs them (TransactionFlow), and the TVR bits they set. */
public class ProcessingRestrictionsTest {
    private static final String PAN = "5413330089600010";

    private static SdkContext<Object> context(TransactionType type, String... cardTlvs) {
        TerminalConfiguration terminal = new TerminalConfiguration("0276", new TerminalCapabilitiesQualifiers("E0F8C8"),
                TerminalType.values()[0], "T1", "0001", List.of(PAN), null, null, null, null);
        Calendar date = Calendar.getInstance();
        date.set(2025, Calendar.JUNE, 15);
        Currency eur = Currency.getInstance("EUR");
        ProcessingData data = new ProcessingData();
        List<Tlv> tlvs = new ArrayList<>();
        for (int i = 0; i < cardTlvs.length; i += 2) {
            tlvs.add(new Tlv(cardTlvs[i], HexCodec.hexToBytes(cardTlvs[i + 1])));
        }
        data.addCardTlvs(tlvs);
        return new SdkContext<>(data, null)
                .setConfig(new ReaderConfiguration(terminal, List.of(), true))
                .setTransactionData(new TransactionData(new Amount(BigDecimal.TEN, eur), null, eur, date.getTime(), type));
    }

    private static String tvr(SdkContext<?> context) {
        return HexCodec.encode(context.getProcessingData().getVerificationResults().toByteArray());
    }

    @Test
    public void everyRestrictionSetsItsTvrBit() {
        // On the exception file, version 0002 against the terminal's 0001, expired 2024-01-31,
        // effective only from 2026-01-01, and an international card whose usage control allows
        // domestic goods only.
        SdkContext<Object> context = context(TransactionType.PURCHASE,
                "57", PAN + "D2401201", "9F08", "0002", "5F24", "240131", "5F25", "260101",
                "9F07", "AB00", "5F28", "0840");
        context.run(new StepChain<>().add(new TransactionFlow()));
        assertNull(context.getOutcome());
        assertEquals("10F0000000", tvr(context));
        assertTrue(context.getProcessingData().getTransactionStatusInformation().firstByte.isSet(ByteInfo.BitPosition.FOURTH));
    }

    @Test
    public void aCardWithinItsRestrictionsLeavesTheTvrClear() {
        SdkContext<Object> context = context(TransactionType.PURCHASE,
                "57", "4761739001010010D2712201", "9F08", "0001", "5F24", "271231", "5F25", "200101",
                "9F07", "AB00", "5F28", "0276");
        context.run(new StepChain<>().add(new TransactionFlow()));
        assertEquals("0000000000", tvr(context));
        assertFalse(context.getProcessingData().usageControlSkipped);
    }

    @Test
    public void usageControlRules() {
        // Domestic cashback needs byte 2 bit 8; this card allows only international cashback.
        SdkContext<Object> cashback = context(TransactionType.PURCHASE_WITH_CASHBACK,
                "57", "4761739001010010D2712201", "9F08", "0001", "5F24", "271231", "5F25", "200101",
                "9F07", "FF40", "5F28", "0276");
        cashback.run(new StepChain<>().add(new TransactionFlow()));
        assertEquals("0010000000", tvr(cashback));

        // Not valid at terminals other than ATMs (byte 1 bit 1 clear): no service is allowed.
        SdkContext<Object> atmOnly = context(TransactionType.PURCHASE,
                "57", "4761739001010010D2712201", "9F08", "0001", "5F24", "271231", "5F25", "200101",
                "9F07", "FE00", "5F28", "0276");
        atmOnly.run(new StepChain<>().add(new TransactionFlow()));
        assertEquals("0010000000", tvr(atmOnly));

        // Without usage control or issuer country the check is skipped.
        SdkContext<Object> none = context(TransactionType.PURCHASE,
                "57", "4761739001010010D2712201", "9F08", "0001", "5F24", "271231", "5F25", "200101");
        none.run(new StepChain<>().add(new TransactionFlow()));
        assertTrue(none.getProcessingData().usageControlSkipped);
        assertEquals("0000000000", tvr(none));
    }

    @Test
    public void missingEffectiveDateOrVersionEndsTheApplication() {
        SdkContext<Object> context = context(TransactionType.PURCHASE,
                "57", "4761739001010010D2712201", "5F24", "271231", "5F25", "200101");
        context.run(new StepChain<>().add(new TransactionFlow()));
        assertEquals(OutcomeType.END_APPLICATION, context.getOutcome().getType());
    }

    @Test
    public void usageControlGoesOnOnce() {
        // With a usage check (purchase) or without one (refund), the step goes on once, to a step
        // that has not yet proceeded.
        for (TransactionType type : List.of(TransactionType.PURCHASE, TransactionType.REFUND)) {
            SdkContext<Object> card = context(type, "9F07", "FF00", "5F28", "0276");
            SdkContext<Object> context = new SdkContext<>(card.getProcessingData(), new RestrictionDataResolver().resolve(card));
            List<String> ran = new ArrayList<>();
            context.run(new StepChain<>().add(new UsageControlStep()).onComplete(waiting -> {
                ran.add("waiting");
                return Unit.INSTANCE;
            }).add((chain, value) -> ran.add("after")));
            assertEquals(type.name(), List.of("waiting"), ran);
        }
    }
}

package com.s.preprocessing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.core.model.Amount;
import com.s.pipeline.StepChain;
import com.s.resolver.SdkContext;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.EntryPointConfigurationData;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TerminalType;
import com.talrolio.mpos.sdk.cardreader.config.TransactionTypeConfiguration;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingOptions;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Date;
import java.util.List;

import kotlin.Pair;

import org.junit.Test;

public class PreProcessingStepTest {
    private static final Currency EUR = Currency.getInstance("EUR");

    /** A combination; its TTQ has EMV mode, and the offline-only bit when {@code offlineOnly}. */
    static CombinationConfiguration combination(String aid, Boolean statusCheck, Boolean zeroAllowed,
            Double contactlessLimit, Double floorLimit, Double cvmLimit, boolean offlineOnly) {
        TerminalTransactionQualifiers ttq = new TerminalTransactionQualifiers(offlineOnly ? "28000000" : "20000000");
        EntryPointConfigurationData data = new EntryPointConfigurationData(statusCheck, zeroAllowed, null,
                amount(contactlessLimit), amount(floorLimit), amount(cvmLimit), null, ttq, false);
        return new CombinationConfiguration(aid, "06", data, false, false, false, false, null);
    }

    static Amount amount(Double value) {
        return value == null ? null : new Amount(BigDecimal.valueOf(value), EUR);
    }

    static ReaderConfiguration config(List<CombinationConfiguration> combinations) {
        TerminalConfiguration terminal = new TerminalConfiguration("0276", new TerminalCapabilitiesQualifiers("E0F8C8"),
                TerminalType.values()[0], "T1", "0001", List.of(), null, null, null, null);
        return new ReaderConfiguration(terminal,
                List.of(new TransactionTypeConfiguration(TransactionType.PURCHASE, combinations)), true);
    }

    static SdkContext<Object> context(double amount, ReaderConfiguration config) {
        return new SdkContext<>(new ProcessingData(), null).setConfig(config).setTransactionData(
                new TransactionData(new Amount(BigDecimal.valueOf(amount), EUR), null, EUR, new Date(),
                        TransactionType.PURCHASE));
    }

    private static ProcessingOptions options(SdkContext<?> context, int index) {
        List<Pair<CombinationConfiguration, ProcessingOptions>> indicators =
                context.getProcessingData().preProcessingData.preProcessingIndicators;
        return indicators.get(index).getSecond();
    }

    @Test
    public void eachCombinationGetsItsIndicatorsAndTtqCopy() {
        CombinationConfiguration overFloor = combination("A0000001523010", false, true, 100.0, 10.0, 30.0, false);
        CombinationConfiguration overLimit = combination("A0000000041010", false, true, 20.0, 50.0, 80.0, false);
        CombinationConfiguration offline = combination("A0000000031010", false, true, null, 10.0, null, true);
        SdkContext<Object> context = context(25.0, config(List.of(overFloor, overLimit, offline)));
        context.run(new StepChain<>().add(new PreProcessingStep()));

        assertNull(context.getOutcome());
        ProcessingOptions first = options(context, 0);
        assertTrue(first.floorLimitExceeded);
        assertFalse(first.cvmLimitExceeded);
        assertFalse(first.applicationNotAllowed);
        assertTrue(first.qualifiers.isOnlineCryptogramRequired());
        // The copy is the combination's own: the configured TTQ keeps its bits.
        assertFalse(overFloor.getTerminalTransactionQualifiers().isOnlineCryptogramRequired());

        ProcessingOptions second = options(context, 1);
        assertTrue(second.applicationNotAllowed); // 25.00 reaches the contactless limit of 20.00
        assertFalse(second.floorLimitExceeded);

        ProcessingOptions third = options(context, 2);
        assertTrue(third.applicationNotAllowed); // over the floor limit, and the reader is offline only
        assertFalse(third.qualifiers.isOnlineCryptogramRequired());
    }

    @Test
    public void zeroAmountAndStatusCheck() {
        CombinationConfiguration allowsZero = combination("A0000001523010", true, true, null, null, null, false);
        CombinationConfiguration refusesZero = combination("A0000000041010", true, false, null, null, 0.0, false);
        SdkContext<Object> zero = context(0.0, config(List.of(allowsZero, refusesZero)));
        zero.run(new StepChain<>().add(new PreProcessingStep()));
        assertTrue(options(zero, 0).zeroAmount);
        assertTrue(options(zero, 0).qualifiers.isOnlineCryptogramRequired());
        assertTrue(options(zero, 1).applicationNotAllowed);
        assertTrue(options(zero, 1).qualifiers.isCvmRequired()); // the CVM limit of 0.00 is reached

        SdkContext<Object> one = context(1.0, config(List.of(allowsZero)));
        one.run(new StepChain<>().add(new PreProcessingStep()));
        assertTrue(options(one, 0).statusCheckRequested);
        assertTrue(options(one, 0).qualifiers.isOnlineCryptogramRequired());
    }

    @Test
    public void noAllowedCombinationEndsTheApplication() {
        SdkContext<Object> context = context(50.0, config(List.of(
                combination("A0000000041010", false, true, 20.0, null, null, false))));
        context.run(new StepChain<>().add(new PreProcessingStep()));
        assertEquals(OutcomeType.END_APPLICATION, context.getOutcome().getType());
        assertNull(context.getProcessingData().preProcessingData);
    }
}

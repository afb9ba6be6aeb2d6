package com.s.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.cardreader.Candidate;

import com.galvevik.data.ScriptedCard;
import com.s.aj.PriorityComparator;
import com.s.du.HexCodec;
import com.s.pipeline.StepChain;
import com.s.preprocessing.PreProcessingStep;
import com.s.resolver.SdkContext;
import com.s.z.SelectApplicationResponseContent;
import com.sdk.apdu.CardApplication;
import com.sdk.apdu.DirectoryEntry;
import com.sdk.combination.CombinationSelectionStep;
import com.sdk.combination.SelectionStateResolver;
import com.core.model.Amount;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.EntryPointConfigurationData;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TerminalType;
import com.talrolio.mpos.sdk.cardreader.config.TransactionTypeConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Entry Point's selection against a scripted card: the PPSE, its candidate list, and final selection
 * (under Robolectric: the candidate list's kernel check reads Android's view configuration).
 */
@RunWith(RobolectricTestRunner.class)
public class SelectionTest {
    private static final String SELECT_PPSE = "00A404000E325041592E5359532E444446303100";
    private static final String DPAS = "A0000001523010";

    static String tlv(String tag, String... values) {
        return HexCodec.encode(new Tlv(tag, HexCodec.hexToBytes(String.join("", values))).toByteArray());
    }

    static String ppse(String... entries) {
        return tlv("6F", tlv("84", "325041592E5359532E4444463031"), tlv("A5", tlv("BF0C", entries))) + "9000";
    }

    static String entry(String aid, String priority, String kernel) {
        return tlv("61", tlv("4F", aid), tlv("50", "4450415320"), tlv("87", priority),
                kernel == null ? "" : tlv("9F2A", kernel));
    }

    private final ScriptedCard card = new ScriptedCard();

    private SdkContext<Object> context(String... aids) {
        List<CombinationConfiguration> combinations = new ArrayList<>();
        for (String aid : aids) {
            combinations.add(new CombinationConfiguration(aid, "06", new EntryPointConfigurationData(false, true, null,
                    null, null, null, null, new TerminalTransactionQualifiers("B6004000"), false), false, false,
                    false, false, null));
        }
        TerminalConfiguration terminal = new TerminalConfiguration("0276", new TerminalCapabilitiesQualifiers("E0F8C8"),
                TerminalType.values()[0], "T1", "0001", List.of(), null, null, null, null);
        Currency eur = Currency.getInstance("EUR");
        return new SdkContext<>(new ProcessingData(), null).setCard(card)
                .setConfig(new ReaderConfiguration(terminal,
                        List.of(new TransactionTypeConfiguration(TransactionType.PURCHASE, combinations)), true))
                .setTransactionData(new TransactionData(new Amount(BigDecimal.TEN, eur), null, eur, new Date(),
                        TransactionType.PURCHASE));
    }

    /** Pre-processing, SELECT PPSE on the combinations it kept, then combination selection. */
    private static StepChain<Object> entryPoint() {
        return new StepChain<>().add(new PreProcessingStep()).onComplete(context -> {
            context.runChain(new SelectionStateResolver(), new StepChain<>().add(new SelectPpseStep()));
            return Unit.INSTANCE;
        }).add(new CombinationSelectionStep());
    }

    @Test
    public void thePpseIsParsedAndItsEntriesMatchedAgainstTheCombinations() {
        card.answer(SELECT_PPSE, ppse(entry("A0000000041010", "02", null), entry(DPAS, "01", "06")));
        SdkContext<Object> context = context(DPAS);
        // The kernel check of the candidate list compares the kernel with a constant the program
        // hides; its decoder has nothing to decode with, so matching stops there.
        UnsupportedOperationException hidden = assertThrows(UnsupportedOperationException.class,
                () -> context.run(entryPoint()));
        assertTrue(hidden.getMessage().contains("hidden method"));
        assertEquals(List.of(SELECT_PPSE), card.commands);
        List<DirectoryEntry> entries = context.getProcessingData().combinationSelection.getSelection().getContent()
                .getFciTemplate().proprietaryTemplate.directoryList.directoryEntries;
        assertEquals("A0000000041010", HexCodec.encode(entries.get(0).adfName.getContent()));
        assertEquals(DPAS, HexCodec.encode(entries.get(1).adfName.getContent()));
        assertEquals("06", HexCodec.encode(entries.get(1).kernelIdentifier.getContent()));
    }

    @Test
    public void everyEntryOfThePpseIsListed() {
        // The second template is shorter by the first one's kernel identifier.
        card.answer(SELECT_PPSE, ppse(entry(DPAS, "01", "06"), entry("A0000000041010", "02", null)));
        SdkContext<Object> context = context(DPAS);
        assertThrows(UnsupportedOperationException.class, () -> context.run(entryPoint()));
        List<DirectoryEntry> entries = context.getProcessingData().combinationSelection.getSelection().getContent()
                .getFciTemplate().proprietaryTemplate.directoryList.directoryEntries;
        assertEquals(2, entries.size());
        assertEquals("A0000000041010", HexCodec.encode(entries.get(1).adfName.getContent()));
    }

    @Test
    public void noEntryForTheCombinationsOrNoPpseEndsTheApplication() {
        card.answer(SELECT_PPSE, ppse(entry("A0000000041010", "01", "02")));
        SdkContext<Object> unmatched = context(DPAS);
        unmatched.run(entryPoint());
        assertEquals(OutcomeType.END_APPLICATION, unmatched.getOutcome().getType());
        assertTrue(unmatched.getProcessingData().candidateQueue.candidates.isEmpty());

        card.answer(SELECT_PPSE, "6A82");
        SdkContext<Object> noPpse = context(DPAS);
        noPpse.run(entryPoint());
        assertEquals(OutcomeType.END_APPLICATION, noPpse.getOutcome().getType());
    }

    @Test
    public void entriesAreOrderedByTheirPriorityIndicator() {
        PriorityComparator<DirectoryEntry> comparator = new PriorityComparator<>();
        List<DirectoryEntry> entries = new ArrayList<>(List.of(directoryEntry("03"), directoryEntry(null),
                directoryEntry("01")));
        entries.sort(comparator);
        assertEquals("01", HexCodec.encode(entries.get(0).cardApplication.priority.getContent()));
        assertEquals("03", HexCodec.encode(entries.get(1).cardApplication.priority.getContent()));
        assertNull(entries.get(2).cardApplication.priority.getContent());

        // Only the low four bits give the priority: 83 is priority 3 with cardholder confirmation.
        entries = new ArrayList<>(List.of(directoryEntry("83"), directoryEntry("01")));
        entries.sort(comparator);
        assertEquals("01", HexCodec.encode(entries.get(0).cardApplication.priority.getContent()));
        assertEquals(1, new Candidate(DPAS, DPAS, "06", new Tlv("87", new byte[]{(byte) 0x81}), false, new Tlv("9F29"),
                false, false, false, false, List.of()).priority);
    }

    private static DirectoryEntry directoryEntry(String priority) {
        return new DirectoryEntry(new Tlv("4F"), new CardApplication(new Tlv("50"),
                priority == null ? new Tlv("87") : new Tlv("87", HexCodec.hexToBytes(priority))), new Tlv("9F2A"),
                new Tlv("9F29"), 0);
    }

    private static Candidate candidate(String aid, String extendedSelection) {
        return new Candidate(aid, aid, "06", new Tlv("87", new byte[]{1}), extendedSelection != null,
                extendedSelection == null ? new Tlv("9F29") : new Tlv("9F29", HexCodec.hexToBytes(extendedSelection)),
                false, false, false, false, List.of());
    }

    @Test
    public void finalSelectionTriesTheCandidatesInTurn() {
        String fci = tlv("6F", tlv("84", DPAS), tlv("A5", tlv("50", "4450415320"), tlv("9F38", "9F6604"))) + "9000";
        card.answer("00A4040007A000000004101000", "6A82").answer("00A4040009" + DPAS + "010200", fci);
        SdkContext<Object> context = context(DPAS);
        Candidate other = candidate("A0000000041010", null);
        Candidate dpas = candidate(DPAS, "0102");
        context.getProcessingData().candidateQueue.candidates.addAll(List.of(other, dpas));
        List<String> after = new ArrayList<>();
        context.run(new StepChain<>().add(new CandidateSelectStep()).onComplete(c -> {
            after.add("selected");
            return Unit.INSTANCE;
        }));
        assertEquals(List.of("selected"), after);
        assertSame(dpas, context.getProcessingData().candidateQueue.current);
        SelectApplicationResponseContent selected = (SelectApplicationResponseContent) context.getProcessingData().result;
        assertEquals("9F6604", HexCodec.encode(selected.findByTag("9F38").getContent()));
        assertEquals(DPAS, HexCodec.encode(selected.findByTag("84").getContent()));

        // Selecting the next candidate goes on after the one tried last; with none left the
        // application ends without another command.
        context.run(new StepChain<>().add(new CandidateSelectStep()));
        assertEquals(OutcomeType.END_APPLICATION, context.getOutcome().getType());
        assertEquals(2, card.commands.size());
    }
}

package com.s.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.cardreader.Candidate;

import com.core.model.Amount;
import com.galvevik.data.ScriptedCard;
import com.lorlatec.flow.PaymentFlow;
import com.melnonex.analysis.CardholderAnalysis;
import com.melnonex.chain.CheckChain;
import com.s.ar.AdfNameLengthRelay;
import com.s.ar.AidMatcher;
import com.s.ar.ApplicationCollector;
import com.s.ar.KernelIdRelay;
import com.s.du.HexCodec;
import com.s.preparation.DataPreparationStep;
import com.s.preprocessing.PreProcessingStep;
import com.s.tags.TagPreparationStep;
import com.sdk.apdu.CardApplication;
import com.sdk.apdu.DirectoryEntry;
import com.sdk.appread.AppReadStep;
import com.sdk.chain.RelayChain;
import com.sdk.launch.OfflineDataAuthenticationStep;
import com.sdk.matching.MatchContext;
import com.sdk.records2.RecordChain;
import com.sdk.restrictionflow.TransactionFlow;
import com.sdk.start.StarterFlow;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.EntryPointConfigurationData;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TransactionTypeConfiguration;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.s.kernel.KernelConfigurator;
import com.s.pipeline.StepChain;
import com.s.resolver.SdkContext;
import com.s.transaction.DefaultTransactionSession;
import com.s.transaction.TransactionCallbacks;
import com.s.transaction.TransactionSession;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalType;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;

import selection.KernelKey;

/** The kernel flow: the kernel registered for the candidate's AID runs on the transaction, and its outcome is acted on. */
public class KernelFlowTest {
    private static final String DPAS = "A0000001523010";
    private static final Currency EUR = Currency.getInstance("EUR");

    private final List<String> host = new ArrayList<>();
    private final DataStorageResponse stored = new DataStorageResponse();
    private final TransactionCallbacks callbacks = new TransactionCallbacks() {
        public void onUiRequest(TransactionSession transaction, UiRequest request) {
            host.add(request.getMessageIdentifier().name());
        }

        public void onOutcome(TransactionSession transaction, TransactionOutcome outcome) {
            host.add(outcome.getType().name());
        }

        public TerminalCAPublicKey requestCaKey(TransactionSession transaction, String rid, String index) {
            return null;
        }

        public void requestExtendedLoggingData(ExtendedLoggingDataRequest request,
                Function1<? super ExtendedLoggingDataResponse, Unit> callback) {
        }

        public void requestDataStorage(DataStorageRequest request, Function1<? super DataStorageResponse, Unit> callback) {
            host.add("DATA STORAGE");
            callback.invoke(stored);
        }
    };
    private final ScriptedCard card = new ScriptedCard()
            .answer("00A4040007" + DPAS + "00", "6F0B8407" + DPAS + "A5009000");
    private final List<String> kernels = new ArrayList<>();
    private byte[] captured = new byte[]{1, 2, 3, 4};

    private DefaultTransactionSession session() {
        TerminalConfiguration terminal = new TerminalConfiguration("0276", new TerminalCapabilitiesQualifiers("E0F8C8"),
                TerminalType.values()[0], "T1", "0001", List.of(), null, null, null, null);
        Currency eur = Currency.getInstance("EUR");
        DefaultTransactionSession session = new DefaultTransactionSession(new ReaderConfiguration(terminal, List.of(), true),
                new TransactionData(new Amount(BigDecimal.TEN, eur), null, eur, new Date(), TransactionType.PURCHASE),
                card, () -> captured, callbacks);
        session.getProcessingData().candidateQueue.candidates.add(new Candidate(DPAS, DPAS, "06",
                new Tlv("87", new byte[]{1}), false, new Tlv("9F29"), false, false, false, false, List.of()));
        return session;
    }

    /** A kernel whose steps note that they ran on the selected application, then decline or go on. */
    private KernelConfigurator kernel(String name, boolean decline) {
        return setup -> setup.setSteps(new StepChain<>().onComplete(context -> {
            kernels.add(name + " " + context.getProcessingData().candidateQueue.current.aid);
            context.sendUiRequest(new UiRequest(UiRequest.MessageIdentifier.AUTHORISING_PLEASE_WAIT, null, null, null,
                    null, null, null));
            if (decline) {
                context.decline();
            } else {
                context.proceed();
            }
            return Unit.INSTANCE;
        }));
    }

    @Test
    public void theKernelRegisteredForTheCandidatesAidRunsItsSteps() {
        DefaultKernelFlow flow = new DefaultKernelFlow();
        flow.registerKernel(new KernelKey("A000000004", "other"), kernel("other", false));
        flow.registerKernel(new KernelKey("A000000152", "DPasClKernel"), kernel("dpas", false));
        DefaultTransactionSession session = session();

        // Select next: capture, final selection of the candidate, then the kernel for its AID.
        flow.selectNext(session);
        assertEquals(List.of("dpas " + DPAS), kernels);
        assertEquals(List.of("00A4040007" + DPAS + "00"), card.commands);
        assertEquals(List.of("AUTHORISING_PLEASE_WAIT"), host);

        // Continuing with the captured card dispatches again; the kernel's outcome reaches the host.
        DefaultKernelFlow declining = new DefaultKernelFlow();
        declining.registerKernel(new KernelKey(DPAS, "DPasClKernel"), kernel("dpas", true));
        declining.continueTransaction(session);
        assertEquals(List.of("AUTHORISING_PLEASE_WAIT", "AUTHORISING_PLEASE_WAIT", "DECLINED"), host);
    }

    @Test
    public void ofTwoKernelsMatchingTheCandidateTheFirstRegisteredRuns() {
        DefaultKernelFlow flow = new DefaultKernelFlow();
        flow.registerKernel(new KernelKey("A000000152", "DPasClKernel"), kernel("prefix", false));
        flow.registerKernel(new KernelKey(DPAS, "DPasClKernel"), kernel("full", false));
        flow.selectNext(session());
        assertEquals(List.of("prefix " + DPAS), kernels);
    }

    private static String tlv(String tag, String... values) {
        return HexCodec.encode(new Tlv(tag, HexCodec.hexToBytes(String.join("", values))).toByteArray());
    }

    /**
     * A transaction of 25.00 (over the combination's CVM limit of 20.00) as the SDK drives it, on a
     * card of two records: pre-processing, the candidate list from the card's directory entry (built
     * by the list step's relays; its kernel check compares with a constant the program hides), then
     * select next with a kernel of the library's steps. The outcome stops at the outcome listener's
     * hidden name; the session holds it.
     */
    private DefaultTransactionSession transaction(String secondRecord) {
        String pdol = "9F66049F02069F03069F1A025F2A029A039C019F3704";
        card.answer("00A4040007" + DPAS + "00", tlv("6F", tlv("84", DPAS), tlv("A5", tlv("9F38", pdol))) + "9000")
                .answer(GPO, tlv("77", tlv("82", "1980"), tlv("94", "08010200"), tlv("9F36", "0042"),
                        tlv("9F10", "0105A000"), tlv("9F27", "80"), tlv("9F26", "0102030405060708"),
                        tlv("9F71", "0100")) + "9000")
                .answer("00B2010C00", tlv("70", tlv("5A", "5413330089010005"), tlv("5F24", "251231")) + "9000")
                .answer("00B2020C00", tlv("70", secondRecord) + "9000");
        CombinationConfiguration combination = new CombinationConfiguration(DPAS, "06",
                new EntryPointConfigurationData(false, true, null, new Amount(BigDecimal.valueOf(100), EUR),
                        new Amount(BigDecimal.valueOf(50), EUR), new Amount(BigDecimal.valueOf(20), EUR), null,
                        new TerminalTransactionQualifiers("36004000"), false), false, false, false, false, null);
        TerminalConfiguration terminal = new TerminalConfiguration("0276", new TerminalCapabilitiesQualifiers("E0F8C8"),
                TerminalType.values()[0], "T1", "0001", List.of(), null, null, null, null);
        DefaultTransactionSession session = new DefaultTransactionSession(new ReaderConfiguration(terminal,
                List.of(new TransactionTypeConfiguration(TransactionType.PURCHASE, List.of(combination))), true),
                new TransactionData(new Amount(BigDecimal.valueOf(25), EUR), null, EUR,
                        new GregorianCalendar(2026, 11, 13).getTime(), TransactionType.PURCHASE),
                card, () -> captured, callbacks);
        Arrays.fill(session.getProcessingData().unpredictableNumber, (byte) 0x11);
        session.executeSteps(new StepChain<>().add(new PreProcessingStep()));
        DirectoryEntry entry = new DirectoryEntry(new Tlv("4F", HexCodec.hexToBytes(DPAS)),
                new CardApplication(new Tlv("50"), new Tlv("87", new byte[]{1})), new Tlv("9F2A", new byte[]{6}),
                new Tlv("9F29"), 0);
        new RelayChain<>().add(new AdfNameLengthRelay()).add(new AidMatcher()).add(new KernelIdRelay())
                .add(new ApplicationCollector()).build()
                .run(new MatchContext(session.getProcessingData().candidateQueue.candidates, combination, entry));

        DefaultKernelFlow flow = new DefaultKernelFlow();
        flow.registerKernel(new KernelKey("A000000152", "DPasClKernel"), setup -> setup.setSteps(new StepChain<>()
                .add(new StarterFlow()).add(new TagPreparationStep()).add(new DataPreparationStep())
                .add(new PaymentFlow()).add(new AppReadStep()).add(new CardholderAnalysis()).add(new OfflineDataAuthenticationStep())
                .add(new TransactionFlow()).add(new CheckChain()).add(new RecordChain())));
        assertThrows(LinkageError.class, () -> flow.selectNext(session));
        return session;
    }

    // The PDOL filled: the TTQ of the selected combination (CVM required over its limit), 25.00, no
    // other amount, the terminal's country, euro, the date, purchase, the unpredictable number.
    private static final String GPO = "80A800001E831C" + "36404000" + "000000002500" + "000000000000" + "0276"
            + "0978" + "261213" + "00" + "11111111" + "00";

    @Test
    public void aTransactionRunsFromFinalSelectionToItsOutcome() {
        DefaultTransactionSession session = transaction(tlv("5F25", "200101") + tlv("5F28", "0276")
                + tlv("9F08", "0001") + tlv("57", "5413330089010005D25122010000"));
        assertEquals(List.of("00A4040007" + DPAS + "00", GPO, "00B2010C00", "00B2020C00"), card.commands);
        assertEquals(DPAS, session.getProcessingData().candidateQueue.selected.aid);
        // The card was read before the kernel decided; the card asked to go online (ARQC).
        assertEquals(List.of("CARD_READ_OK_REMOVE_CARD"), host);
        OutcomeParameters outcome = session.getOutcome().getParams();
        assertEquals(OutcomeType.ONLINE_REQUEST, session.getOutcome().getType());
        assertEquals(UiRequest.MessageIdentifier.AUTHORISING_PLEASE_WAIT,
                outcome.getUiRequestOnOutcome().getMessageIdentifier());
        // The application expired: the TVR says so, in the outcome and as data object 95.
        assertEquals("0040000000", HexCodec.encode(session.getProcessingData().findTlv("95").getContent()));
        String discretionary = HexCodec.encode(outcome.getDiscretionaryData());
        assertTrue(discretionary, discretionary.contains(tlv("95", "0040000000") + tlv("9B", "0800")));
        assertTrue(discretionary.contains(tlv("9F26", "0102030405060708")));
        String record = HexCodec.encode(outcome.getDataRecord());
        assertTrue(record, record.contains(tlv("9F27", "80")) && record.contains(tlv("5A", "5413330089010005")));
    }

    @Test
    public void aRecordRepeatingATagEndsTheApplication() {
        DefaultTransactionSession session = transaction(tlv("5A", "5413330089010005"));
        assertEquals(4, card.commands.size());
        assertEquals(OutcomeType.END_APPLICATION, session.getOutcome().getType());
        assertTrue(host.isEmpty());
    }

    @Test
    public void theSessionHandsAStepsDataStorageRequestToTheHost() {
        List<DataStorageResponse> answers = new ArrayList<>();
        session().executeSteps(new StepChain<>().onComplete(context -> {
            context.requestDataStorage(new DataStorageRequest(), response -> {
                answers.add(response);
                return Unit.INSTANCE;
            });
            context.proceed();
            return Unit.INSTANCE;
        }));
        assertEquals(List.of("DATA STORAGE"), host);
        assertEquals(List.of(stored), answers);
    }

    @Test
    public void noKernelForTheAidOrAnotherCaptureEndsTheApplication() {
        DefaultKernelFlow flow = new DefaultKernelFlow();
        flow.registerKernel(new KernelKey("A000000004", "other"), kernel("other", true));
        DefaultTransactionSession session = session();
        session.getProcessingData().capturedData = captured;
        flow.continueTransaction(session);
        assertEquals(List.of("END_APPLICATION"), host);
        assertTrue(kernels.isEmpty());

        host.clear();
        DefaultTransactionSession shortCapture = session();
        shortCapture.getProcessingData().capturedData = new byte[]{1, 2};
        new DefaultKernelFlow().continueTransaction(shortCapture);
        assertEquals(List.of("END_APPLICATION"), host);
    }

    @Test
    public void actingOnTheKernelsOutcomeStopsAtItsHiddenName() {
        // The outcome listener reads the outcome type's ordinal through a method whose name the
        // program hides (an empty table is all it keeps), so every outcome it is given throws.
        DefaultKernelFlow flow = new DefaultKernelFlow();
        flow.registerKernel(new KernelKey(DPAS, "DPasClKernel"), kernel("dpas", true));
        Throwable thrown = assertThrows(Throwable.class, () -> flow.selectNext(session()));
        assertTrue(thrown instanceof ExceptionInInitializerError || thrown instanceof NoClassDefFoundError);
        assertEquals(List.of("AUTHORISING_PLEASE_WAIT"), host);
    }
}

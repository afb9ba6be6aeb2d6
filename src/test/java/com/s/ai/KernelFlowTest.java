package com.s.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.cardreader.Candidate;

import com.core.model.Amount;
import com.galvevik.data.ScriptedCard;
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
import java.util.Currency;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;

import selection.KernelKey;

/** The kernel flow: the kernel registered for the candidate's AID runs on the transaction, and its outcome is acted on. */
public class KernelFlowTest {
    private static final String DPAS = "A0000001523010";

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

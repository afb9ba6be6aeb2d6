package com.lorlatec.uisteps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorlatec.uistate.UiState;
import com.s.pipeline.StepChain;
import com.s.resolver.Holder;
import com.s.resolver.SdkContext;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalType;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;

/** UI pacing: a request's hold time before the next one shows, and a prompt that waits for its event. */
public class UiStepsTest {
    private final List<String> events = new ArrayList<>();
    private final List<Runnable> delayed = new ArrayList<>();
    private Runnable promptAction;

    private static UiRequest request(UiRequest.MessageIdentifier message, Integer holdTime) {
        return new UiRequest(message, UiRequest.Status.PROCESSING, holdTime, null, null, null, null);
    }

    private SdkContext<Object> run(boolean delayEnabled, UiState state, com.s.resolver.ProcessingStep step) {
        TerminalConfiguration terminal = new TerminalConfiguration("0276", new TerminalCapabilitiesQualifiers("E0F8C8"),
                TerminalType.values()[0], "T1", "0001", List.of(), null, null, null, null);
        SdkContext<Object> context = new SdkContext<>(new ProcessingData(), null)
                .setConfig(new ReaderConfiguration(terminal, List.of(), delayEnabled))
                .setScheduler((millis, action) -> {
                    events.add("wait " + millis);
                    delayed.add(action);
                })
                .setListener(new SdkContext.Listener() {
                    public void onUiRequest(UiRequest request) {
                        events.add("show " + request.getMessageIdentifier());
                    }

                    public void onOutcome(TransactionOutcome outcome) {
                        events.add(outcome.getType().name());
                    }

                    public SdkContext.Prompt onPrompt(UiRequest message, Runnable onAction) {
                        events.add("prompt " + message.getMessageIdentifier());
                        promptAction = onAction;
                        return () -> events.add("prompt closed");
                    }

                    public void onPromptClosed() {
                        events.add("closed reported");
                    }
                });
        context.run(new StepChain<>().onComplete(c -> {
            c.runChain(new Holder<>(state), new StepChain<>().add(step));
            return Unit.INSTANCE;
        }).onComplete(c -> {
            events.add("next");
            return Unit.INSTANCE;
        }));
        return context;
    }

    @Test
    public void theHoldTimePacesThePendingRequest() {
        UiState state = new UiState(request(UiRequest.MessageIdentifier.APPROVED, 5),
                request(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD, null),
                request(UiRequest.MessageIdentifier.WELCOME, null));
        run(true, state, new HoldTimeStep());
        assertEquals(List.of("wait 500"), events);
        delayed.get(0).run();
        assertEquals(List.of("wait 500", "show CARD_READ_OK_REMOVE_CARD", "next"), events);

        // Without delays, or without a hold time, the flow goes on at once and shows nothing.
        events.clear();
        run(false, state, new HoldTimeStep());
        UiState noHold = new UiState(request(UiRequest.MessageIdentifier.APPROVED, null), null,
                request(UiRequest.MessageIdentifier.WELCOME, null));
        run(true, noHold, new HoldTimeStep());
        assertEquals(List.of("next", "next"), events);
    }

    @Test
    public void aPromptWaitsForItsEventOrEndsOnItsAction() {
        UiState state = new UiState(null, null, request(UiRequest.MessageIdentifier.PRESENT_CARD, null));
        SdkContext<Object> waiting = run(true, state, new PromptStep());
        assertEquals(List.of("prompt PRESENT_CARD"), events);
        waiting.events().fire();
        assertEquals(List.of("prompt PRESENT_CARD", "prompt closed", "closed reported", "next"), events);
        assertNull(waiting.getOutcome());

        events.clear();
        SdkContext<Object> cancelled = run(true, state, new PromptStep());
        promptAction.run();
        assertEquals(List.of("prompt PRESENT_CARD", "END_APPLICATION"), events);
        assertEquals(OutcomeType.END_APPLICATION, cancelled.getOutcome().getType());
    }
}

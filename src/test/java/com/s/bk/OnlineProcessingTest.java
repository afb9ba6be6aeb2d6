package com.s.bk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galvevik.data.ScriptedCard;
import com.s.du.HexCodec;
import com.s.pipeline.StepChain;
import com.s.resolver.SdkContext;
import com.s.scheduler.CoroutineScopeHolder;
import com.s.scheduler.DefaultJobFactory;
import com.s.scheduler.DelayedRequestFactory;
import com.s.scheduler.SchedulerEnvironment;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.test.TestCoroutineDispatchersKt;
import kotlinx.coroutines.test.TestCoroutineScheduler;
import kotlinx.coroutines.test.TestDispatcher;

import org.junit.Test;

/** GET PROCESSING OPTIONS with the host's extended logging data, against a scripted card. */
public class OnlineProcessingTest {
    // The PDOL asks for the TTQ; the command template carries its (unfilled) four bytes.
    private static final String GPO = "80A800000683040000000000";
    private static final String GPO_ANSWER = "770E8202198094080801010010010200" + "9000";

    private final ScriptedCard card = new ScriptedCard();
    private final List<String> events = new ArrayList<>();
    private final TestCoroutineScheduler time = new TestCoroutineScheduler();
    private Function1<? super ExtendedLoggingDataResponse, Unit> hostAnswer;
    private ExtendedLoggingDataRequest hostRequest;

    private SdkContext<Object> run(boolean extendedLogging, boolean hostAnswers) {
        ProcessingData data = new ProcessingData();
        data.addCardTlvs(List.of(new Tlv("9F38", HexCodec.hexToBytes("9F6604")), new Tlv("9F53", new byte[]{2})));
        data.lFlag = extendedLogging;
        TestDispatcher dispatcher = TestCoroutineDispatchersKt.StandardTestDispatcher(time, null);
        SdkContext<Object> context = new SdkContext<Object>(data, data).setCard(card)
                .setTaskScheduler(new DelayedRequestFactory(new SchedulerEnvironment(
                        new CoroutineScopeHolder(new DefaultJobFactory(), dispatcher, dispatcher))))
                .setListener(new SdkContext.Listener() {
                    public void onOutcome(TransactionOutcome outcome) {
                        events.add(outcome.getType() + " " + outcome.getParams().getUiRequestOnOutcome()
                                .getMessageIdentifier());
                    }

                    public void requestExtendedLoggingData(ExtendedLoggingDataRequest request,
                            Function1<? super ExtendedLoggingDataResponse, Unit> callback) {
                        hostRequest = request;
                        hostAnswer = callback;
                        if (hostAnswers) {
                            callback.invoke(new ExtendedLoggingDataResponse(new Tlv("DF61", new byte[]{0x12, 0x34})));
                        }
                    }
                });
        context.run(new StepChain<>().onComplete(c -> {
            new OnlineProcessing(c).start();
            return Unit.INSTANCE;
        }).onComplete(c -> {
            events.add("next step");
            return Unit.INSTANCE;
        }));
        return context;
    }

    @Test
    public void theCommandGoesWithTheHostsExtendedLoggingData() {
        String withLogging = "80A800000B" + "830400000000" + "DF61021234" + "00";
        card.answer(withLogging, GPO_ANSWER);
        SdkContext<Object> context = run(true, true);
        assertEquals(List.of(withLogging), card.commands);
        assertEquals(List.of("next step"), events);
        assertTrue(context.getProcessingData().lastResult.isSuccessful());
        assertEquals("02", HexCodec.encode(hostRequest.getCardFeatureVersionNumber().getContent()));
        // The answer came before the time-out, which is cancelled: it never ends the application.
        time.advanceTimeBy(60_000L);
        time.runCurrent();
        assertNull(context.getOutcome());
    }

    @Test
    public void withoutExtendedLoggingTheCommandGoesAtOnce() {
        card.answer(GPO, GPO_ANSWER);
        SdkContext<Object> context = run(false, false);
        assertEquals(List.of(GPO), card.commands);
        assertEquals(List.of("next step"), events);
        assertNull(hostRequest);

        // An execution error (SW1 64..66) leaves no result; any other answer is kept.
        card.answer(GPO, "6400");
        assertNull(run(false, false).getProcessingData().lastResult);
        card.answer(GPO, "6985");
        assertEquals(false, run(false, false).getProcessingData().lastResult.isSuccessful());
    }

    @Test
    public void theHostNotAnsweringWithinThirtySecondsEndsTheApplication() {
        SdkContext<Object> context = run(true, false);
        time.advanceTimeBy(29_000L);
        time.runCurrent();
        assertNull(context.getOutcome());
        time.advanceTimeBy(1_001L);
        time.runCurrent();
        assertEquals(List.of("END_APPLICATION PROCESSING_ERROR"), events);
        // A late answer is ignored: no command goes to the card.
        hostAnswer.invoke(new ExtendedLoggingDataResponse(null));
        assertTrue(card.commands.isEmpty());
        assertEquals(OutcomeType.END_APPLICATION, context.getOutcome().getType());
        assertEquals(UiRequest.MessageIdentifier.PROCESSING_ERROR,
                context.getOutcome().getParams().getUiRequestOnOutcome().getMessageIdentifier());
    }
}

package com.s.resolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.s.db.AppStatusCheck;
import com.s.db.EffectiveDateCheck;
import com.s.db.ExpiryCheck;
import com.s.db.OdaFailureCheck;
import com.s.db.ServiceRestrictionCheck;
import com.s.pipeline.StepChain;
import com.sdk.actiondata.TerminalActionAnalysisData;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;

public class SdkContextTest {
    private final List<String> events = new ArrayList<>();
    private final SdkContext.Listener listener = new SdkContext.Listener() {
        @Override
        public void onOutcome(TransactionOutcome outcome) {
            events.add(outcome.getType().name());
        }

        @Override
        public void onUiRequest(UiRequest request) {
            events.add(request.getMessageIdentifier().name());
        }

        @Override
        public void onFlowComplete() {
            events.add("complete");
        }
    };
    private final SdkContext<Object> root = new SdkContext<>(new ProcessingData(), null).setListener(listener);

    // isAac, pidLimitReached, odaNotPerformed, cdaFailed, isTc, switchIfOdaFailed, onlineIfCdaFailed,
    // serviceNotAllowed, exceptionFile, iccDataMissing, expired, declineIfExpired, onlineIfExpired, notEffective
    private static TerminalActionAnalysisData taa(boolean isAac, boolean expired, boolean notEffective) {
        return new TerminalActionAnalysisData(isAac, false, false, false, !isAac, false, false, false, false, false,
                expired, false, true, notEffective);
    }

    /** Terminal action analysis as the kernel runs it: its five checks, nested on the data they decide on. */
    private StepChain<Object> kernel(TerminalActionAnalysisData data) {
        StepChain<Object> checks = new StepChain<>().add(new AppStatusCheck()).add(new OdaFailureCheck())
                .add(new ServiceRestrictionCheck()).add(new ExpiryCheck()).add(new EffectiveDateCheck());
        return new StepChain<>()
                .onComplete(context -> {
                    context.runChain(new Holder<>(data), checks);
                    return Unit.INSTANCE;
                })
                .onComplete(context -> {
                    events.add("after analysis");
                    context.proceed();
                    return Unit.INSTANCE;
                });
    }

    @Test
    public void checksRunThroughTheContextToTheirOutcome() {
        root.run(kernel(taa(false, false, true)));
        assertEquals(OutcomeType.ONLINE_REQUEST, root.getOutcome().getType());
        assertEquals(List.of("ONLINE_REQUEST"), events);
        assertTrue(root.isEnded());
    }

    @Test
    public void anEndingStepStopsTheChainAndItsParent() {
        // An AAC declines at the first check, though the card is also expired with "go online if expired".
        root.run(kernel(taa(true, true, false)));
        assertEquals(OutcomeType.DECLINED, root.getOutcome().getType());
        assertEquals(List.of("DECLINED"), events);
        root.proceed();
        assertEquals(List.of("DECLINED"), events);
    }

    @Test
    public void aFinishedSubFlowCarriesOnItsParent() {
        root.run(kernel(taa(false, false, false)));
        assertNull(root.getOutcome());
        assertEquals(List.of("after analysis", "complete"), events);
    }

    @Test
    public void aStepGoesOnOnceAndEndCallsReachTheHost() {
        StepChain<Object> chain = new StepChain<>()
                .onComplete(context -> {
                    events.add("first");
                    context.proceed();
                    context.proceed();
                    return Unit.INSTANCE;
                })
                .onComplete(context -> {
                    events.add("second");
                    context.finish();
                    return Unit.INSTANCE;
                })
                .onComplete(context -> {
                    events.add("skipped by finish");
                    return Unit.INSTANCE;
                });
        root.run(chain);
        assertEquals(List.of("first", "second", "complete"), events);

        events.clear();
        SdkContext<Object> failing = new SdkContext<>(new ProcessingData(), null).setListener(listener);
        failing.run(new StepChain<>().onComplete(context -> {
            com.s.pipeline.StepErrors.Companion.fail(context, 0, null, false, 7);
            return Unit.INSTANCE;
        }));
        TransactionOutcome outcome = failing.getOutcome();
        assertEquals(OutcomeType.END_APPLICATION, outcome.getType());
        assertEquals(UiRequest.MessageIdentifier.INSERT_SWIPE_OR_TRY_ANOTHER_CARD,
                outcome.getParams().getUiRequestOnOutcome().getMessageIdentifier());
        assertNull(outcome.getParams().getUiRequestOnOutcome().getStatus());
        assertFalse(events.contains("complete"));
        assertEquals(List.of("END_APPLICATION"), events);
    }
}

package com.s.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.s.errors.TaskExecutionException;
import com.s.tasks.ScheduledTask;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.test.TestCoroutineDispatchersKt;
import kotlinx.coroutines.test.TestCoroutineScheduler;
import kotlinx.coroutines.test.TestDispatcher;

import org.junit.Test;

/** Delayed jobs on the kernel's scheduler, on a test dispatcher whose time the test moves on. */
public class DelayedRequestFactoryTest {
    private final TestCoroutineScheduler time = new TestCoroutineScheduler();
    private final TestDispatcher dispatcher = TestCoroutineDispatchersKt.StandardTestDispatcher(time, null);
    private final DelayedRequestFactory scheduler = new DelayedRequestFactory(
            new SchedulerEnvironment(new CoroutineScopeHolder(new DefaultJobFactory(), dispatcher, dispatcher)));
    private final List<Object> events = new ArrayList<>();

    private <R> ScheduledTask<R> schedule(long delay, kotlin.jvm.functions.Function0<R> block) {
        ScheduledTask<R> task = scheduler.schedule(delay);
        task.execute(block, result -> {
            events.add("done " + result);
            return Unit.INSTANCE;
        }, error -> {
            events.add(error);
            return Unit.INSTANCE;
        });
        return task;
    }

    private void advance(long millis) {
        time.advanceTimeBy(millis);
        time.runCurrent();
    }

    @Test
    public void aJobRunsAfterItsDelayAndHandsOnItsResult() {
        schedule(1_000L, () -> "first");
        advance(999L);
        assertEquals(List.of(), events);
        advance(1L);
        assertEquals(List.of("done first"), events);
    }

    @Test
    public void failuresReachTheErrorCallbackOnce() {
        IllegalStateException boom = new IllegalStateException("boom");
        schedule(10L, () -> {
            throw boom;
        });
        advance(10L);
        assertEquals(1, events.size());
        assertSame(boom, events.get(0));

        // A failure after the job (in its success callback) comes wrapped.
        events.clear();
        ScheduledTask<String> task = scheduler.schedule(10L);
        task.execute(() -> "x", result -> {
            throw new IllegalArgumentException("callback");
        }, error -> {
            events.add(error);
            return Unit.INSTANCE;
        });
        advance(10L);
        assertTrue(events.get(0) instanceof TaskExecutionException);
        assertEquals("callback", ((Throwable) events.get(0)).getCause().getMessage());
    }

    @Test
    public void cancellingDropsTheJobsOfTheScopeAndLaterOnesStillRun() {
        ScheduledTask<String> first = schedule(100L, () -> "first");
        schedule(200L, () -> "second");
        first.cancel();
        advance(300L);
        assertEquals(List.of(), events);

        schedule(50L, () -> "after");
        advance(50L);
        assertEquals(List.of("done after"), events);

        scheduler.shutdown();
        schedule(50L, () -> "after shutdown");
        advance(50L);
        assertEquals(List.of("done after", "done after shutdown"), events);
    }
}

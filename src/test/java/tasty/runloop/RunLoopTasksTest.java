/*
 * Checks the run loop task helpers against ManualLoop, whose clock moves only when a test calls
 * advance, so each timing assertion is exact to the millisecond. Tasks are queued through later
 * and run in due-time order during advance. Debounce, Throttle and Interval come from the loop,
 * and EndlessExponentialRetry is built on it; each is scheduled and its runs are counted. The last
 * test uses a real IndependentRunLoop and relies on its task tracking instead of a manual clock.
 */
package tasty.runloop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cylania.runtime.runloop.HeadlessRunLoop;
import com.cylania.runtime.runloop.IndependentRunLoop;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** Debounce, Throttle, Interval and EndlessExponentialRetry timing rules, on a loop whose clock the test moves, and the independent loop's task tracking. */
public class RunLoopTasksTest {
    /** A run loop with a hand-moved clock: advance() runs every task that is due. */
    private static final class ManualLoop implements RunLoop {
        /**
         * Parallel lists: index i of due holds the due time of task i. Each due time is boxed in a
         * one-element array so the returned cancellable can change it in place.
         */
        private final List<long[]> due = new ArrayList<>();
        private final List<Runnable> tasks = new ArrayList<>();
        /**
         * Starts at 1000, so the throttle test records its runs at 1000 and 2000.
         */
        long now = 1_000;

        @Override public LoopCancellable next(Runnable task) { return later(task, 0); }
        @Override public LoopCancellable later(long delay, Runnable cb) { return later(cb, delay); }
        @Override public LoopCancellable later(Runnable task, long delay) {
            long[] at = {now + delay};
            due.add(at);
            tasks.add(task);
            return new LoopCancellable() {
                // Cancelling leaves the task in both lists but pushes its due time to
                // Long.MAX_VALUE, so advance passes it over.
                @Override public void cancel() { at[0] = Long.MAX_VALUE; }
                @Override public void tearDown() { cancel(); }
            };
        }
        @Override public void execute(Runnable command) { next(command); }
        @Override public long getCurrentTimeMillis() { return now; }

        /**
         * Runs due tasks one at a time, earliest first. Ties go to the task queued first, because
         * only a strictly earlier time replaces the pick. The lists are scanned again after each
         * run, so a task queued by a running task also runs in this call if it falls due by end.
         */
        void advance(long millis) {
            long end = now + millis;
            while (true) {
                int next = -1;
                for (int i = 0; i < due.size(); i++) {
                    if (due.get(i)[0] <= end && (next < 0 || due.get(i)[0] < due.get(next)[0])) next = i;
                }
                if (next < 0) break;
                // A task whose due time has already passed runs at the current time, so the clock
                // does not move backwards here.
                now = Math.max(now, due.get(next)[0]);
                due.remove(next);
                tasks.remove(next).run();
            }
            // The clock ends at end even when nothing ran. For example, advance(0) runs the tasks
            // due now and leaves the clock unchanged.
            now = end;
        }
    }

    @Test
    public void debounceRunsOnceAfterTheCallsStop() {
        ManualLoop loop = new ManualLoop();
        int[] runs = {0};
        Debounce debounce = loop.debounce(100, () -> runs[0]++);
        // Trace: the first schedule at 1000 is due at 1100. The second, at 1060, moves it to 1160,
        // so nothing has run at 1120 and the single run happens at 1160.
        debounce.schedule();
        loop.advance(60);
        debounce.schedule();          // within the delay: the wait starts again
        loop.advance(60);
        assertEquals(0, runs[0]);
        loop.advance(40);
        assertEquals(1, runs[0]);
        loop.advance(500);
        assertEquals(1, runs[0]);

        // A schedule cancelled before its delay passes must not run at all.
        debounce.schedule();
        debounce.cancel();
        loop.advance(500);
        assertEquals(1, runs[0]);
    }

    @Test
    public void throttleRunsAtMostOncePerInterval() {
        ManualLoop loop = new ManualLoop();
        List<Long> runTimes = new ArrayList<>();
        Throttle throttle = loop.throttle(1000, () -> runTimes.add(loop.now));
        throttle.schedule();          // first call runs in the next loop
        loop.advance(0);
        loop.advance(300);
        throttle.schedule();          // 300 ms after the run: waits out the other 700 ms
        throttle.schedule();
        // The throttled call scheduled at 1300 comes due at 2000. At 1999 only the first run
        // exists, and the two schedules yield just one more run.
        loop.advance(699);
        assertEquals(1, runTimes.size());
        loop.advance(1);
        assertEquals(List.of(1_000L, 2_000L), runTimes);
    }

    @Test
    public void aThrottleCancelledBeforeTheNextLoopDoesNotRun() {
        ManualLoop loop = new ManualLoop();
        int[] runs = {0};
        Throttle throttle = loop.throttle(1000, () -> runs[0]++);
        throttle.schedule();          // first call is queued for the next loop
        throttle.cancel();
        loop.advance(2000);
        assertEquals(0, runs[0]);
    }

    @Test
    public void aThrottleRunsOnALoopWhoseNextRunsInline() {
        int[] runs = {0};
        // The test expects the headless loop's next to run inline, so the count is 1 right after
        // schedule without advancing any clock.
        HeadlessRunLoop.INSTANCE.throttle(1000, () -> runs[0]++).schedule();
        assertEquals(1, runs[0]);
    }

    @Test
    public void intervalCancelledFromItsOwnRunStops() {
        ManualLoop loop = new ManualLoop();
        int[] runs = {0};
        Interval[] interval = new Interval[1];
        interval[0] = loop.interval(100, () -> {
            runs[0]++;
            interval[0].cancel();
        });
        // With a 100 ms period and 1000 ms advanced, a single run shows that the cancel made
        // inside the run stops later repetitions.
        interval[0].schedule();
        loop.advance(1000);
        assertEquals(1, runs[0]);
    }

    @Test
    public void endlessRetryScheduledFromItsOwnRunTriesAgain() {
        ManualLoop loop = new ManualLoop();
        int[] runs = {0};
        EndlessExponentialRetry[] retry = new EndlessExponentialRetry[1];
        retry[0] = new EndlessExponentialRetry(100, 1000, loop, () -> {
            runs[0]++;
            retry[0].schedule();
        });
        // More than one run within 1000 ms shows that the schedule call made from inside the run
        // queued a new attempt.
        retry[0].schedule();
        loop.advance(1000);
        assertTrue(runs[0] > 1);
    }

    /**
     * The timeout makes a waitUntilEmptyTasks that never returns fail the test instead of hanging
     * it.
     */
    @Test(timeout = 10_000)
    public void aTaskThatThrowsStillLeavesTheIndependentLoop() throws InterruptedException {
        IndependentRunLoop loop = new IndependentRunLoop();
        try {
            loop.next(() -> { throw new IllegalStateException("task failed"); });
            loop.waitUntilEmptyTasks();
            assertTrue(loop.isEmptyTasks());
        } finally {
            // tearDown runs in finally, so the loop is stopped even when an assertion fails.
            loop.tearDown();
        }
    }
}

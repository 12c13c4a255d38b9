/*
 * Retries a delegate on a run loop with growing, randomized delays and no limit on the number of
 * attempts. Each schedule() queues one attempt after a jittered copy of the current interval and
 * only then grows the interval for the following attempt. cancel() resets the interval to its
 * initial value, so calling cancel() restarts the growth from the beginning, while calling
 * schedule() again after an attempt continues it.
 */
package tasty.runloop;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class EndlessExponentialRetry extends RunLoopTask {

    public static final long DEFAULT_INITIAL_INTERVAL = TimeUnit.SECONDS.toMillis(1L);
    public static final long DEFAULT_MAX_INTERVAL = TimeUnit.MINUTES.toMillis(1L);

    private final long initialInterval;
    private long currentInterval;
    private final long maxIntervalAdjusted;
    private LoopCancellable scheduled;
    private long randomizedInterval = -1L;
    private final Runnable later = new Runnable() {
        @Override
        public void run() {
            final EndlessExponentialRetry erw = weakThis.get();
            if (erw == null || erw.scheduled == null) return;
            // Cleared before the delegate runs, so a schedule() call from inside the delegate
            // queues the next attempt.
            erw.scheduled = null;
            erw.delegate.run();
        }
    };
    private final WeakReference<EndlessExponentialRetry> weakThis;

    public EndlessExponentialRetry(RunLoop loop, Runnable cb) {
        this(DEFAULT_INITIAL_INTERVAL, DEFAULT_MAX_INTERVAL, loop, cb);
    }

    public EndlessExponentialRetry(long initialInterval, long maxInterval, RunLoop runLoop, Runnable delegate) {
        super(runLoop, delegate);
        this.initialInterval = initialInterval;
        // Stored as max divided by 1.5; with the one-minute default this is 40000 ms.
        this.maxIntervalAdjusted = (long)(maxInterval / 1.5);
        currentInterval = initialInterval;
        weakThis = new WeakReference<>(this);
    }

    @Override
    public void cancel() {
        currentInterval = initialInterval;
        randomizedInterval = -1L;
        if (scheduled != null) {
            scheduled.cancel();
            scheduled = null;
        }
    }

    public long getCurrentInterval() {
        return currentInterval;
    }

    public long getMaxIntervalAdjusted() {
        return maxIntervalAdjusted;
    }

    public long getRandomizedInterval() {
        return randomizedInterval;
    }

    @Override
    public void schedule() {
        RunLoop runLoop = getRunLoop();
        if (scheduled != null || runLoop == null)
            return;

        // Delay is the current interval jittered, e.g. 1000 ms gives 500 up to 1500 ms; the
        // interval grows only after the attempt is queued.
        long delay = RetryBackoff.jitter(currentInterval);
        randomizedInterval = delay;
        scheduled = runLoop.later(later, delay);
        currentInterval = RetryBackoff.capInterval(currentInterval, maxIntervalAdjusted);
    }
}

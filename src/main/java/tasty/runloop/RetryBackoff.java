/*
 * Holds backoff constants and the static interval helpers used by EndlessExponentialRetry;
 * instances carry no loop and no delegate.
 */
package tasty.runloop;

import java.util.concurrent.TimeUnit;

public abstract class RetryBackoff extends RunLoopTask {

    public static final long BASE_INTERVAL = TimeUnit.MINUTES.toMillis(1L);
    public static final long ADJUSTED_MAX_INTERVAL = (long) (BASE_INTERVAL / 1.5);
    public static final long MAX_INTERVAL = TimeUnit.MINUTES.toMillis(15L);

    protected RetryBackoff() {
        super(null, null);
    }

    public static long capInterval(long interval, long max) {
        if (interval >= max) return max;
        return (long) (interval * 1.5);
    }

    /** Randomize interval +/- 50% */
    public static long jitter(long interval) {
        double value = interval;
        double delta = 0.5 * value;
        double min = value - delta;
        // Uniform over [0.5 × interval, 1.5 × interval + 1), e.g. 1000 gives 500 up to 1500 after
        // truncation.
        return (long) (min + Math.random() * (value + delta - min + 1.0));
    }
}

/*
 * Runs a delegate about once per intervalMillis at most: if the interval since the last run has
 * passed, schedule() queues the delegate for the next loop right away; otherwise it queues a
 * single delayed fire for the remaining time. lastRunTime starts at zero, so the first call takes
 * the immediate path. cancel() drops both the delayed fire and the next-loop run.
 */
package tasty.runloop;

import java.lang.ref.WeakReference;

public class Throttle extends RunLoopTask {

    private LoopCancellable scheduled;
    private LoopCancellable nextRun;
    private final long intervalMillis;
    private long lastRunTime = 0L;
    private final Runnable fire = new Runnable() {
        @Override
        public void run() {
            final Throttle throttle = weakThis.get();
            if (throttle == null || throttle.scheduled == null) return;
            if (throttle.delegate != null) {
                throttle.delegate.run();
                // Set after the delegate returns, so the next window counts from the end of this
                // run.
                throttle.lastRunTime = throttle.getCurrentTimeMillis();
                throttle.scheduled = null;
            }
        }
    };
    private final WeakReference<Throttle> weakThis;

    public Throttle(RunLoop loop, long intervalMillis, Runnable handler) {
        super(loop, handler);
        this.intervalMillis = intervalMillis;
        weakThis = new WeakReference<>(this);
    }

    @Override
    public synchronized void cancel() {
        if (nextRun != null) {
            nextRun.cancel();
            nextRun = null;
        }
        if (scheduled == null) return;
        scheduled.cancel();
        scheduled = null;
    }

    @Override
    public void schedule() {
        final RunLoop loop = getRunLoop();
        if (loop == null) return;

        long currentTime = getCurrentTimeMillis();
        long timeSinceLastRun = currentTime - lastRunTime;
        long nextRunTime = intervalMillis - timeSinceLastRun;
        // E.g. with an interval of 1000 ms, a last run 400 ms ago gives a 600 ms delay; a last run
        // 1500 ms ago gives -500 and takes the immediate path, as does a clock set back.
        if (nextRunTime > 0 && nextRunTime <= intervalMillis) {
            if (scheduled == null) {
                scheduled = loop.later(fire, nextRunTime);
            }
        } else {
            if (scheduled != null) {
                scheduled.cancel();
                scheduled = null;
            }
            // Runs the delegate in the next loop through a cancellable handle and marks it as run
            // now. A pending delayed fire is cancelled so it does not run twice.
            nextRun = loop.next(delegate);
            lastRunTime = getCurrentTimeMillis();
        }
    }
}

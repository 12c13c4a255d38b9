/*
 * Runs a delegate once per schedule(), never sooner than delayMillis after its last run, and
 * before any run only after a full delay. Calls made while a run is queued or while the delegate
 * is running are ignored, because the handle is cleared only after the delegate returns.
 */
package tasty.runloop;

import java.lang.ref.WeakReference;

public class InitialDelayThrottle extends RunLoopTask {

    private final long delayMillis;
    private LoopCancellable scheduled;
    private long lastRunTime = 0L;
    private final Runnable fire = new Runnable() {
        @Override
        public void run() {
            final InitialDelayThrottle throttle = weakThis.get();
            if (throttle == null || throttle.scheduled == null) return;

            if (throttle.delegate != null) {
                throttle.delegate.run();
                throttle.lastRunTime = throttle.getCurrentTimeMillis();
                throttle.scheduled = null;
            }
        }
    };
    private final WeakReference<InitialDelayThrottle> weakThis;

    public InitialDelayThrottle(RunLoop loop, long delayMillis, Runnable handler) {
        super(loop, handler);
        this.delayMillis = delayMillis;
        weakThis = new WeakReference<>(this);
    }

    @Override
    public synchronized void cancel() {
        if (scheduled == null) return;

        scheduled.cancel();
        scheduled = null;
    }

    @Override
    public void schedule() {
        final RunLoop loop = getRunLoop();
        if (scheduled != null || loop == null) return;

        long currentTime = getCurrentTimeMillis();
        long timeSinceLast = currentTime - lastRunTime;
        long nextRunTime = delayMillis - timeSinceLast;

        // A negative time since the last run (clock set back) makes this exceed the delay, so the
        // task runs in the next loop; e.g. with a delay of 500 ms, a last run 200 ms ago waits 300
        // ms and one 800 ms ago waits the full 500.
        if (nextRunTime > delayMillis) {
            scheduled = loop.next(fire);
        } else {
            nextRunTime = nextRunTime > 0 ? nextRunTime : delayMillis;
            scheduled = loop.later(fire, nextRunTime);
        }
    }
}

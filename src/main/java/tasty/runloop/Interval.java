/*
 * Runs a delegate repeatedly, every periodMillis, starting one period after schedule(). Each tick
 * re-arms itself only after the delegate returns and only if the task is still scheduled, so
 * cancel() from inside the delegate stops the repetition, and a slow delegate pushes later ticks
 * back by its running time.
 */
package tasty.runloop;

import java.lang.ref.WeakReference;

public class Interval extends RunLoopTask {

    private final long periodMillis;
    private LoopCancellable pending = null;
    private final Runnable tick = new Runnable() {
        @Override public void run() {
            final Interval interval = weakThis.get();
            if (interval == null) return;

            final RunLoop runLoop = interval.getRunLoop();
            if (interval.isScheduled() && runLoop != null) {

                if (interval.delegate != null) {
                    interval.delegate.run();
                    if (interval.isScheduled()) {
                        interval.pending = runLoop.later(this, interval.periodMillis);
                    }
                }
            }
        }
    };
    private final WeakReference<Interval> weakThis;

    public Interval(RunLoop loop, long periodMillis, Runnable handler) {
        super(loop, handler);
        this.periodMillis = periodMillis;
        weakThis = new WeakReference<>(this);
    }

    @Override
    public synchronized void cancel() {
        if (!isScheduled()) return;

        // Cancels only the latest queued tick; a tick already running sees pending cleared and
        // does not re-arm.
        pending.cancel();
        pending = null;
    }

    public boolean isScheduled() {
        return pending != null;
    }

    @Override
    public void schedule() {
        RunLoop runLoop = getRunLoop();
        if (!isScheduled() && runLoop != null) {
            pending = runLoop.later(tick, periodMillis);
        }
    }
}

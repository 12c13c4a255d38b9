package tasty.runloop;

import java.lang.ref.WeakReference;

public class Debounce extends RunLoopTask {

    private final long delayMillis;
    /**
     * Re-checks elapsed time on wake-up, so repeated schedule() calls only move lastScheduleTime
     * and never queue extra loop tasks.
     */
    private final Runnable expireTask = new Runnable() {
        @Override
        public void run() {
            final Debounce bounce = weakThis.get();
            if (bounce == null) return; // bounce was GC'ed.
            final long currentTime = bounce.getCurrentTimeMillis();
            final long millisSinceLastSchedule = currentTime - bounce.lastScheduleTime;
            // A negative elapsed time (clock moved backwards) falls through and runs the delegate
            // instead of rescheduling.
            if (millisSinceLastSchedule < delayMillis && millisSinceLastSchedule >= 0) {
                // Debounce.schedule() was called within delayMillis before the loop was woken this time.
                // Don't run the runnable, just schedule again.
                scheduleAfter(delayMillis - millisSinceLastSchedule);
            } else {
                // The delay since the last call to schedule has expired.
                // Run the Runnable and forget the task.
                bounce.pending = null;
                final Runnable cb = bounce.delegate;
                if (cb != null) {
                    cb.run();
                }
            }
        }
    };
    private final WeakReference<Debounce> weakThis;
    private LoopCancellable pending;
    private long lastScheduleTime;

    public Debounce(RunLoop loop, long delayMillis, Runnable delegate) {
        super(loop, delegate);
        this.delayMillis = delayMillis;
        // Queued runnables reach this object only through the weak reference, so a pending task
        // does not keep it alive.
        weakThis = new WeakReference<>(this);
    }

    private void scheduleAfter(long timeout) {
        RunLoop loop = getRunLoop();
        pending = loop != null ? loop.later(expireTask, timeout) : null;
    }

    @Override
    public synchronized void cancel() {
        if (isPending()) {
            pending.cancel();
            pending = null;
        }
    }

    public boolean isPending() {
        return pending != null;
    }

    @Override
    public void schedule() {
        // Only the timestamp moves while a task is pending; the wake-up handler works out the
        // remaining wait.
        lastScheduleTime = getCurrentTimeMillis();
        if (!isPending()) {
            scheduleAfter(delayMillis);
        }
    }
}

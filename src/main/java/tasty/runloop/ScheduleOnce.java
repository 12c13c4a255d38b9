/*
 * Runs a delegate in the next loop once, however often schedule() is called before it fires.
 * cancel() only clears the pending flag, so a fire that is already queued still runs but returns
 * without calling the delegate.
 */
package tasty.runloop;

import java.lang.ref.WeakReference;

public class ScheduleOnce extends RunLoopTask {

    private boolean pending = false;
    private final WeakReference<ScheduleOnce> weakThis;
    private final Runnable fire = new Runnable() {
        @Override
        public void run() {
            final ScheduleOnce once = weakThis.get();
            if (once == null || !once.pending || once.delegate == null) return;

            // Cleared before the delegate runs, so the delegate itself can schedule another run.
            once.pending = false;
            once.delegate.run();
        }
    };

    public ScheduleOnce(RunLoop loop, Runnable handler) {
        super(loop, handler);
        weakThis = new WeakReference<>(this);
    }

    @Override
    public void cancel() {
        pending = false;
    }

    @Override
    public void schedule() {
        final RunLoop loop = getRunLoop();
        if (pending || loop == null) return;

        pending = true;
        loop.next(fire);
    }
}

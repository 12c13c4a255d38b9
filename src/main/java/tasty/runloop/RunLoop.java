package tasty.runloop;

import java.util.concurrent.Executor;

public interface RunLoop extends Executor {
    /**
     * Callback is a lambda-friendly form of Runnable that the int-delay overloads wrap.
     */
    interface Callback { void run(); }

    // the task will run in a future loop
    LoopCancellable next(Runnable task);

    // the task will run in a future loop when at least `delay` milliseconds have elapsed
    LoopCancellable later(Runnable task, long delay);
    LoopCancellable later(long delay, Runnable cb);
    /**
     * The int delay widens to long and goes to later(long, Runnable). Implementations must provide
     * both long overloads.
     */
    default LoopCancellable later(int delay, Callback cb) {
        return later(delay, (Runnable) ()->cb.run());
    }

    /**
     * RunLoopTask timing reads the clock through here, so an implementation can supply its own
     * clock.
     */
    default long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * In subsequent loops, the returned Debounce task will run once `delayMillis` milliseconds have elapsed without
     * a call to `Debounce.schedule()`.
     * @param delayMillis number of milliseconds to delay between calls to `Debounce.schedule()` and running the task
     * @param runnable task to be bounced
     * @return a reference to the new Debounce task
     */
    default Debounce debounce(long delayMillis, Runnable runnable) {
        return new Debounce(this, delayMillis, runnable);
    }

    default Debounce debounce(int delayMillis, Callback cb) {
        return debounce(delayMillis, (Runnable) ()->cb.run());
    }

    /**
     * Creates a task that runs every `delayMillis` milliseconds until cancelled.
     * @param delayMillis number of millis to delay between each loop execution of the task
     * @param runnable task
     * @return a reference to the new Interval task
     */
    default Interval interval(long delayMillis, Runnable runnable) {
        return new Interval(this, delayMillis, runnable);
    }

    /**
     * Creates a task that runs only once per call to Throttle.schedule(). A throttled task that is scheduled within
     * `intervalMillis` milliseconds of the previous run time will instead run later, at a future time which guarantees
     * the task is only run once per `intervalMillis` millisecond period.
     * @param intervalMillis interval in milliseconds to be throttled
     * @param runnable task
     * @return a reference to the new Throttle task
     */
    default Throttle throttle(long intervalMillis, Runnable runnable) {
        return new Throttle(this, intervalMillis, runnable);
    }

    /**
     * Creates a task that will run once, no matter how many times its schedule() method is called. When its schedule
     * method is called, the task schedules itself to run in the next loop. If further calls are scheduled before it runs
     * the task itself will only run once.
     * @param runnable  scheduled to run once
     * @return a reference to the new ScheduleOnce task
     */
    default ScheduleOnce scheduleOnce(Runnable runnable) {
        return new ScheduleOnce(this, runnable);
    }
}

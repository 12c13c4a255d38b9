/*
 * Builds RunLoopUpdaters on one injected RunLoop. Each create method wraps a Runnable in a
 * Debounce, ScheduleOnce or Throttle, or takes any LoopRunnable. It registers the updater so this
 * registry's cancel and tearDown reach all of them.
 */
package com.cylania.runloop;

import com.cylania.boule.TearDownRegistry;
import com.cylania.boule.TearDownable;

import javax.inject.Inject;

import tasty.runloop.Debounce;
import tasty.runloop.LoopCancellable;
import tasty.runloop.LoopRunnable;
import tasty.runloop.RunLoop;
import tasty.runloop.ScheduleOnce;
import tasty.runloop.Throttle;

public class RunLoopUpdaters extends TearDownRegistry {
    private RunLoop runLoop;

    @Inject
    public RunLoopUpdaters(RunLoop runLoop) {
        this.runLoop = runLoop;
    }

    public void cancel() {
        // Cancels each registered entry without tearing it down; entries stay registered.
        for (TearDownable tearDownable : this.registry) {
            ((LoopCancellable)tearDownable).cancel();
        }
    }

    public RunLoopUpdater createDebounce(Runnable runnable, long msWait) {
        return createUpdater(new Debounce(runLoop, msWait, runnable));
    }

    public RunLoopUpdater createScheduleOnce(Runnable runnable) {
        return createUpdater(new ScheduleOnce(runLoop, runnable));
    }

    public RunLoopUpdater createThrottle(Runnable runnable, long msWait) {
        return createUpdater(new Throttle(runLoop, msWait, runnable));
    }

    public RunLoopUpdater createThrottle30Fps(Runnable runnable) {
        return createThrottle(runnable, 33); // 1/30 seconds ~ 0.033 seconds ~ 33 milliseconds
    }

    /**
     * Registering ties the updater's lifetime to this registry's tearDown.
     */
    public RunLoopUpdater createUpdater(LoopRunnable runnable) {
        RunLoopUpdater updater = new RunLoopUpdater(runnable);
        this.register(updater);
        return updater;
    }

    @Override
    public void tearDown() {
        // The superclass is skipped when there is no registry. runLoop is cleared either way, so
        // later create calls would hand null to the new runnables.
        if (this.registry != null) {
            super.tearDown();
        }
        runLoop = null;
    }
}

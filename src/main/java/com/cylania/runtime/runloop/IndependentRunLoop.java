/*
 * Schedules tasks on a ScheduledExecutorService, a single-thread one by default, and tracks which
 * are still pending so a caller can block until all work has finished. later records the runnable
 * in activeTasks and schedules a wrapper that runs it and then removes it; next and execute are
 * later with zero delay. removeTask notifies on activeTasks, which wakes waitUntilEmptyTasks to
 * re-check. tearDown stops the executor with shutdownNow.
 */
package com.cylania.runtime.runloop;

import com.cylania.boule.TearDownable;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import tasty.runloop.LoopCancellable;
import tasty.runloop.RunLoop;

public class IndependentRunLoop implements RunLoop, TearDownable {

    private final ScheduledExecutorService executorService;
    /**
     * Runnables scheduled but not yet finished or cancelled. Its own monitor guards it and also
     * serves as the wait/notify object. A runnable scheduled twice is held twice, and each remove
     * takes out one occurrence.
     */
    private final Deque<Runnable> activeTasks = new ArrayDeque<>();

    public IndependentRunLoop() {
        this(Executors.newSingleThreadScheduledExecutor());
    }

    public IndependentRunLoop(final ScheduledExecutorService executorService) {
        this.executorService = executorService;
    }

    @Override
    public LoopCancellable later(final Runnable runnable, final long duration) {
        synchronized (activeTasks) {
            // The runnable is recorded before scheduling, so a zero-delay task cannot finish and
            // be removed before it is added.
            activeTasks.add(runnable);
        }
        final Runnable taskWrapper = () -> {
            try {
                runnable.run();
            } finally {
                removeTask(runnable);
            }
        };
        final Future<?> schedule = executorService.schedule(taskWrapper, duration, TimeUnit.MILLISECONDS);
        return new LoopCancellable() {
            @Override
            public void cancel() {
                // false does not interrupt a task that is already running.
                schedule.cancel(false);
                removeTask(runnable);
            }

            @Override
            public void tearDown() {
            }
        };
    }

    public long waitUntilEmptyTasks() throws InterruptedException {
        return waitUntilEmptyTasks(0);
    }

    /**
     * timeout is in milliseconds, and zero waits with no limit. The method returns the
     * milliseconds spent waiting, or 0 if the loop was already empty. Example: with timeout 500
     * and a task that never ends, wait returns after about 500 ms, the elapsed time exceeds 500,
     * and the loop breaks and returns roughly 500.
     */
    public long waitUntilEmptyTasks(long timeout) throws InterruptedException {
        if (isEmptyTasks()) {
            return 0;
        }
        final long startWaitTime = System.currentTimeMillis();
        synchronized (activeTasks) {
            while (!isEmptyTasks()) {
                activeTasks.wait(timeout);
                if (timeout > 0L && System.currentTimeMillis() - startWaitTime > timeout) break;
            }
        }
        return System.currentTimeMillis() - startWaitTime;
    }

    @Override
    public LoopCancellable later(final long duration, final Runnable runnable) {
        return later(runnable, duration);
    }

    private void removeTask(final Runnable runnable) {
        synchronized (activeTasks) {
            activeTasks.remove(runnable);
            // notify wakes a single waiter, which re-checks emptiness in its loop before
            // returning.
            activeTasks.notify();
        }
    }

    @Override
    public void execute(final Runnable command) {
        next(command);
    }

    public boolean isEmptyTasks() {
        return activeTasks.isEmpty();
    }

    @Override
    public LoopCancellable next(final Runnable runnable) {
        return later(runnable, 0);
    }

    @Override
    public void tearDown() {
        executorService.shutdownNow();
    }
}

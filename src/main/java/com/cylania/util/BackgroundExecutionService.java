/*
 * Runs work on the injected ExecutorService and hands results to the RunLoop through runLoop.next,
 * reporting failures to the ErrorListener with the name of the thread that submitted the work. The
 * backgroundCallable overloads either pass one result to a callback or fill a WrappedRequestState.
 * parallel splits a job into suppliers, collects their results by index, folds them with a Merger
 * once the last one finishes, and delivers the result to one shared WrappedRequestState. Every
 * public method returns right after submitting, so callers see results only through the run loop.
 */
package com.cylania.util;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;
import java.util.function.Supplier;

import javax.inject.Inject;

import tasty.common.util.CollectionUtil;
import tasty.runloop.RunLoop;

/**
 * Performs tasks in a background thread or pool and updates the UI in a run loop afterwards.
 */
@Reusable
public class BackgroundExecutionService {
    /**
     * Merger for Void tasks: every pair merges to null, so a parallel job of Void suppliers
     * completes with a null result.
     */
    public static final Merger<Void> VOID_MERGER = (a, b) -> null;

    private final ExecutorService executorService;
    private final RunLoop runLoop;
    private final AsyncTaskService.ErrorListener errorListener;

    @Inject
    public BackgroundExecutionService(
        ExecutorService executorService,
        RunLoop runLoop,
        AsyncTaskService.ErrorListener errorListener) {
        this.executorService = executorService;
        this.runLoop = runLoop;
        this.errorListener = errorListener;
    }

    public void backgroundCallable(final DoubleSupplier inBackground,
                                   final DoubleConsumer onRunLoop) {
        // Captured on the calling thread because inside run() the current thread is a pool thread;
        // this name is the context the error listener receives.
        final String context = Thread.currentThread().getName();
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final double result = inBackground.getAsDouble();
                    runLoop.next(() -> onRunLoop.accept(result));
                    return;
                } catch (Exception e) {
                    errorListener.onError(
                        context,
                        this,
                        e);
                    // After reporting, the failure is rethrown wrapped, so the Future from submit,
                    // which is discarded here, completes exceptionally and onRunLoop is never
                    // called.
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Halves totalCount until a chunk fits in batchSize, then runs the chunks through the list
     * form of parallel. Example: totalCount 10 and batchSize 3 halve 10 to 5 to 2.5, so bufferSize
     * is 3 and the factory gets (0,3), (3,3), (6,3) and (9,1).
     */
    public <T> WrappedRequestState<T> parallel(final int totalCount,
                                               final int batchSize,
                                               final TaskFactory<T> factory,
                                               final Merger<T> merger) {
        // When totalCount equals batchSize it falls through, halves zero times and still yields
        // one task covering everything.
        if (totalCount < batchSize) {
            return backgroundCallable(factory.create(0, totalCount));
        }

        double batches = totalCount;
        int exp = 0;
        // Halving rather than dividing by batchSize gives a power-of-two chunk count before
        // rounding; 100 items with batchSize 30 halve twice to 25, giving four tasks of 25.
        while (batches > batchSize) {
            batches /= 2.;
            exp++;
        }
        List<Supplier<T>> tasks = new ArrayList<>(2 >> exp);
        // batches ends at or below the integer batchSize, so its ceiling does too and no chunk
        // exceeds batchSize; the last chunk takes what remains.
        int bufferSize = (int) Math.ceil(batches);
        for (int offset = 0; offset < totalCount; offset += bufferSize) {
            int size = Math.min(totalCount - offset, bufferSize);
            tasks.add(factory.create(offset, size));
        }
        return parallel(tasks, merger);
    }

    /**
     * Invoke the potentially long-running callable in a background thread, then invoke the
     * run loop callback on the run loop thread once it's complete.
     *
     * @param inBackground The long-running background task.
     * @param onRunLoop    The callback to run on the run loop thread.
     */
    public <T> void backgroundCallable(final Supplier<T> inBackground,
                                       final Consumer<T> onRunLoop) {
        final String context = Thread.currentThread().getName();
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = inBackground.get();
                    runLoop.next(() -> onRunLoop.accept(result));
                } catch (Throwable e) {
                    errorListener.onError(
                        context,
                        this,
                        e);
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * The state is returned empty and setLoaded runs on the run loop once the task finishes; a
     * failing task leaves it never loaded.
     */
    public <T> WrappedRequestState<T> backgroundCallable(Supplier<T> task) {
        final WrappedRequestState<T> wrappedState = new WrappedRequestState<>();
        backgroundCallable(task, wrappedState::setLoaded);
        return wrappedState;
    }

    public <T> WrappedRequestState<T> parallel(final List<Supplier<T>> parallelTasks,
                                               final Merger<T> merger) {
        if (CollectionUtil.isEmpty(parallelTasks)) {
            throw new IllegalArgumentException();
        }
        final int size = parallelTasks.size();
        if (1 == size) {
            return backgroundCallable(parallelTasks.get(0));
        }
        final WrappedRequestState<T> wrappedState = new WrappedRequestState<>();
        final String context = Thread.currentThread().getName();
        // Each task writes only its own slot, so list order, not finish order, decides the merge
        // order.
        final Object[] results = new Object[size];
        final Counter completionCounter = new Counter();
        for (final ListIterator<Supplier<T>> it = parallelTasks.listIterator(); it.hasNext(); ) {
            final int index = it.nextIndex();
            final Supplier<T> task = it.next();
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        final T result = task.get();
                        results[index] = result;
                        // Only the task whose increment reaches size performs the merge, so it
                        // runs once, on that pool thread rather than the run loop. A task that
                        // throws never increments, so the count then stays below size and nothing
                        // is merged.
                        if (completionCounter.incrementAndGet() == size) {
                            final T merged = merge(merger, results);
                            runLoop.next(() -> {
                                if (!wrappedState.isError()) {
                                    wrappedState.setLoaded(merged);
                                }
                            });
                        }
                    } catch (Throwable ex) {
                        // A failure posts its message to the state and is reported, but unlike
                        // backgroundCallable it is not rethrown.
                        runLoop.next(() -> wrappedState.setErrorMessage(ex.getMessage()));
                        errorListener.onError(
                            context,
                            this,
                            ex);
                    }
                }
            });
        }
        return wrappedState;
    }

    /**
     * Left fold over the slots: for [a, b, c] it returns merger.merge(merger.merge(a, b), c).
     */
    private static <T> T merge(final Merger<T> merger, final Object[] results) {
        T merged = (T) results[0];
        for (int i = 1; i < results.length; i++) {
            merged = merger.merge(merged, (T) results[i]);
        }
        return merged;
    }

    /**
     * Fire-and-forget: failures are reported with the caller's thread name and the runnable, then
     * swallowed, and nothing is posted to the run loop.
     */
    public void inBackground(Runnable runnable) {
        final String currentThread = Thread.currentThread().getName();
        executorService.submit(() -> {
            try {
                runnable.run();
            } catch (Throwable ex) {
                errorListener.onError(
                    currentThread,
                    runnable,
                    ex);
            }
        });
    }

    public interface TaskFactory<T> {
        Supplier<T> create(int offset, int size);
    }

    /**
     * Shared by all tasks of one parallel call; synchronized increments mean no two tasks get the
     * same count, so exactly one sees size.
     */
    private static class Counter {
        int value = 0;

        // Called from several pool threads at once.
        synchronized int incrementAndGet() {
            return ++value;
        }
    }

    public interface Merger<T> {
        T merge(T a, T b);
    }
}

package com.cylania.util;

import androidx.annotation.NonNull;

import com.cylania.runloop.RunLoopRequestState;
import com.cylania.runloop.RunLoopWrappedRequestState;

import dagger.Reusable;

import java.io.PrintStream;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.inject.Inject;

import tasty.runloop.RetryBackoff;
import tasty.runloop.RunLoop;

@Reusable
public class AsyncTaskService implements Executor {
    /**
     * Counts total attempts, not extra tries: 5 means the first call plus up to 4 retries.
     */
    public static final int DEFAULT_MAX_RETRIES = 5;
    /**
     * Listener that ignores all errors.
     */
    public static final ErrorListener NULL = new ErrorListener() {
        @Override
        public void onError(Object context, RequestState requestState) {

        }

        @Override
        public void onError(Object context, Object source, Throwable throwable) {

        }
    };

    /**
     * Listener that prints errors and stack traces to standard error.
     */
    public static final ErrorListener SYS_ERR = new ErrorListener() {

        @Override
        public void onError(Object context, Object source, Throwable throwable) {
            PrintStream err = System.err;
            err.println("Error happened on " + source + ", context: " + context);
            throwable.printStackTrace(err);
        }

        @Override
        public void onError(Object context, RequestState requestState) {
            PrintStream err = System.err;
            err.println("Error happened on " + requestState + ", msg: " + requestState.getErrorMessage() + ", context: " + context);
        }

    };

    private final RunLoop runLoop;

    @Inject
    public AsyncTaskService(RunLoop runLoop) {
        this.runLoop = runLoop;
    }

    /**
     * Execute some operation, retry with backoff strategy. Once {@code supplier} has
     * given you a loaded response from any created instance it will be used to set the
     * final state of the wrapped output.
     *
     * @param supplier
     */
    public <T extends RequestState> WrappedRequestState<T> asyncRetry(Supplier<T> supplier) {
        return asyncRetry(DEFAULT_MAX_RETRIES, supplier);
    }

    /**
     * Execute some operation, retry with backoff strategy. Once {@code supplier} has
     * given you a loaded response from any created instance it will be used to set the
     * final state of the wrapped output.
     *
     * @param maxRetries Will retry a certain amount of times. Set to 2 if you only want one retry
     * @param supplier
     */
    public <T extends RequestState> WrappedRequestState<T> asyncRetry(int maxRetries, Supplier<T> supplier) {
        final WrappedRequestState<T> state = new WrappedRequestState<>();
        // First backoff interval in milliseconds.
        long interval = 1000L;
        doAsyncRetry(maxRetries, supplier, loadedOrError -> {
            if (loadedOrError.isError()) {
                // A failed final attempt passes its error state on instead of a loaded value.
                state.syncWithAnotherRequest(loadedOrError);
            } else {
                state.setLoaded(loadedOrError);
            }
        }, interval, 0);
        return state;
    }

    public <T> WrappedRequestState<T> asyncRetryWrapped(Supplier<WrappedRequestState<T>> supplier) {
        return asyncRetryWrapped(DEFAULT_MAX_RETRIES, supplier);
    }

    public <T> WrappedRequestState<T> asyncRetryWrapped(int maxRetries, Supplier<WrappedRequestState<T>> supplier) {
        final WrappedRequestState<T> state = new WrappedRequestState<>();
        long interval = 1000L;
        doAsyncRetry(maxRetries, supplier, requestState -> {
            // The inner wrapped state is mirrored as it is, whether loaded or failed.
            state.syncWithAnotherRequest(requestState);
        }, interval, 0);
        return state;
    }

    @Override
    public void execute(@NonNull Runnable runnable) {
        runLoop.execute(runnable);
    }

    public <T> WrappedRequestState<T> wrap(WrappedRequestState<T> otherState) {
        return new RunLoopWrappedRequestState<>(runLoop, otherState);
    }

    public RequestState wrap(RequestState otherState) {
        return new RunLoopRequestState(runLoop, otherState);
    }

    /**
     * Runs the request from {@code supplier} and, while it fails with status -1 or a 5xx status and
     * attempts remain, schedules another attempt after a backoff delay. The final state is passed to
     * {@code loadedListener}.
     */
    private <T extends RequestState> void doAsyncRetry(int maxRetries, Supplier<T> supplier, Consumer<T> loadedListener, long interval, int iteration) {
        final T state = supplier.get();
        state.addCompleteListener(loaded -> {
            if (loaded.isLoaded()) {
                loadedListener.accept(state);
            } else {
                int next = iteration + 1;
                // Only status -1 or a server error of 500 or more is retried; other failures end
                // at once. With maxRetries 2 there is one retry.
                if (next < maxRetries && (state.getStatusCode() == -1 || state.getStatusCode() >= 500)) {
                    // Delay for this retry, with jitter applied to the current interval.
                    long waitInterval = RetryBackoff.jitter(interval);
                    // Interval for the following attempt, kept under
                    // RetryBackoff.ADJUSTED_MAX_INTERVAL.
                    long nextInterval = RetryBackoff.capInterval(interval, RetryBackoff.ADJUSTED_MAX_INTERVAL);
                    runLoop.later(waitInterval, (Runnable) () -> doAsyncRetry(maxRetries, supplier, loadedListener, nextInterval, next));
                } else {
                    loadedListener.accept(state);
                }
            }
        });
    }

    public interface ErrorListener {
        void onError(Object context, RequestState requestState);

        void onError(Object context, Object source, Throwable throwable);
    }
}

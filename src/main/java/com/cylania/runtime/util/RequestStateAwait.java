/*
 * Blocks the calling thread until a RequestState reports completion. It registers a complete
 * listener that calls notifyAll on the state's monitor, then waits on that monitor with an
 * optional millisecond limit. The other methods wrap this core wait. One variant stores an
 * interruption as the state's error message; another throws a RuntimeException when the state is
 * in error after the wait.
 */
package com.cylania.runtime.util;

import com.cylania.util.ExceptionUtil;
import com.cylania.util.RequestState;

public final class RequestStateAwait {
    /**
     * Awaits for completeness of the passed RequestState.
     * Waits indefinitely
     */
    public static void await(final RequestState state) throws InterruptedException {
        await(state, 0);
    }

    /**
     * Awaits for completeness of the passed RequestState
     * <p>
     * If the wait is interrupted then the passed RequestState is set the errorMessage to contain the exception error
     *
     * @param state   a RequestState object to await for
     * @param timeout the number of milliseconds to wait.
     *                A timeout of zero means to wait forever.
     */
    public static void awaitAndSetErrorOnTimeout(final RequestState state, final long timeout) {
        try {
            await(state, timeout);
        } catch (InterruptedException e) {
            // Only an interruption reaches this branch; reaching the timeout returns normally and
            // sets no error.
            state.setErrorMessage(ExceptionUtil.toString(e));
        }
    }

    /**
     * Awaits for completeness of the passed RequestState without a timeout
     * <p>
     * If the wait is interrupted then the passed RequestState is set the errorMessage to contain the exception error
     *
     * @param requestState executes a wait on the request
     */
    public static void awaitAndSetErrorOnTimeout(final RequestState requestState) {
        awaitAndSetErrorOnTimeout(requestState, 0L);
    }

    /**
     * Awaits for completeness of the passed RequestState.
     * If the state is in error afterwards, a {@link RuntimeException} with its error message is thrown.
     */
    public static void awaitAndThrowExceptionOnError(final RequestState state, final long timeout) throws InterruptedException {
        await(state, timeout);
        // After a timeout the state may still be incomplete; only isError is checked, so an
        // unfinished state with no error returns normally.
        if (state.isError()) throw new RuntimeException(state.getErrorMessage());
    }

    /**
     * @see #awaitAndThrowExceptionOnError(RequestState, long)
     */
    public static void awaitAndThrowExceptionOnError(final RequestState state) throws InterruptedException {
        awaitAndThrowExceptionOnError(state, 0);
    }

    /**
     * Awaits for completeness of the passed RequestState
     *
     * @param state   a RequestState object to await for
     * @param timeout the number of milliseconds to wait.
     *                A timeout of zero means to wait forever.
     */
    public static void await(final RequestState state, final long timeout) throws InterruptedException {
        // When the state is already complete, no listener is registered.
        if (state.isCompleted()) {
            return;
        }
        // The monitor is held from adding the listener until wait releases it, so a listener
        // firing on another thread cannot notify before this thread is waiting.
        synchronized (state) {
            state.addCompleteListener(new RequestState.CompleteListener() {
                @Override
                public void onComplete(RequestState request) {
                    synchronized (state) {
                        state.notifyAll();
                    }
                }
            });
            // A single wait returns on notification, on timeout or on a spurious wakeup;
            // completion is not re-checked afterwards.
            state.wait(timeout);
        }
    }

    private RequestStateAwait() {
        // No instances
    }
}

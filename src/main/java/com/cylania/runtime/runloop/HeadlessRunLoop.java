/*
 * Runs work synchronously on the caller's thread. next and execute run the task at once, while
 * both delayed later variants drop the task without ever running it; every method returns the same
 * no-op cancellable.
 */
package com.cylania.runtime.runloop;

import tasty.runloop.LoopCancellable;
import tasty.runloop.RunLoop;

public class HeadlessRunLoop implements RunLoop {
    /**
     * Shared handle returned by every method; cancel and tearDown do nothing because this loop
     * never leaves work pending.
     */
    public static final LoopCancellable NO_OP = new LoopCancellable() {
        @Override
        public void cancel() {
        }

        @Override
        public void tearDown() {
            // There is no one to tear
        }
    };
    public static final HeadlessRunLoop INSTANCE = new HeadlessRunLoop();

    @Override
    public LoopCancellable later(Runnable runnable, long duration) {
        return NO_OP;
    }

    @Override
    public LoopCancellable later(long duration, Runnable runnable) {
        return NO_OP;
    }

    @Override
    public void execute(Runnable command) {
        next(command);
    }

    @Override
    public LoopCancellable next(Runnable runnable) {
        runnable.run();
        // nothing cancellable here
        return NO_OP;
    }
}

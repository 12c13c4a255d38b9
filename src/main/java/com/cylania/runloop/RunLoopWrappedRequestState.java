/*
 * Typed counterpart of RunLoopRequestState. When the wrapped source completes, it calls
 * syncWithAnotherRequest with that source, deferred through runLoop.next.
 */
package com.cylania.runloop;

import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import tasty.runloop.RunLoop;

public class RunLoopWrappedRequestState<T> extends WrappedRequestState<T> {
    public RunLoopWrappedRequestState(RunLoop runLoop, WrappedRequestState<T> source) {
        source.addCompleteListener((v) -> runLoop.next(() -> this.syncWithAnotherRequest(source)));
    }
}

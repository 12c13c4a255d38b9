/*
 * Follows another request state: once the source completes, it syncs with it on the next run loop
 * turn.
 */
package com.cylania.runloop;

import com.cylania.util.RequestState;

import tasty.runloop.RunLoop;

public class RunLoopRequestState extends RequestState {
    public RunLoopRequestState(RunLoop runLoop, RequestState source) {
        source.addCompleteListener((v) -> runLoop.next(() -> this.syncWithAnotherRequest(source)));
    }
}

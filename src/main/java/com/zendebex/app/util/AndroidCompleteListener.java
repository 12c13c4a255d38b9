/*
 * Request completion listener that holds its target only weakly. It forwards a completion to the
 * typed onComplete only while that target is still reachable.
 */
package com.zendebex.app.util;

import com.cylania.util.RequestState;

public abstract class AndroidCompleteListener<T> extends WeakReferencer<T> implements RequestState.CompleteListener {

    public AndroidCompleteListener(T fragment) {
        super(fragment);
    }

    @Override
    public void onComplete(RequestState requestState) {
        // If the target has been collected, the completion is dropped without any callback.
        if (!isReferenceValid()) return;
        onComplete(getReference(), requestState);
    }

    public abstract void onComplete(T fragment, RequestState requestState);
}

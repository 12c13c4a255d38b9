/*
 * Wraps a completion listener so that it fires only when a UI-state holder still exists and
 * reports a valid state. create returns a listener that keeps the holder weakly through
 * AndroidCompleteListener. That listener checks isValidUiState before delegating, while the
 * wrapped listener itself is held strongly.
 */
package com.zendebex.app.util;

import com.cylania.util.RequestState;

public final class CompleteListenerUtil {

    public interface UiState {

        boolean isValidUiState();
    }

    public static RequestState.CompleteListener create(UiState uiState, RequestState.CompleteListener completeListener) {
        return new UiStateCompleteListener(uiState, completeListener);
    }

    private static class UiStateCompleteListener extends AndroidCompleteListener<UiState> {

        final RequestState.CompleteListener completeListener;

        public UiStateCompleteListener(UiState uiState, RequestState.CompleteListener completeListener) {
            super(uiState);
            this.completeListener = completeListener;
        }

        @Override
        public void onComplete(UiState uiState, RequestState requestState) {
            // Reached only when the weak reference is still set, so uiState is never null here.
            if (uiState.isValidUiState()) {
                completeListener.onComplete(requestState);
            }
        }
    }
}

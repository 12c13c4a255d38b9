/*
 * Tracks the lifecycle of one request as observable flags. It starts incomplete, and either
 * setLoaded or an error moves it to completed, which runs and then drops the queued complete
 * listeners. Changes to isError, isLoaded and isCompleted are announced as BouleObject change
 * events. Once completed, setLoaded and setError are ignored, so the first outcome holds until
 * resetRequestState clears the completed flag.
 */
package com.cylania.util;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;

import java.util.ArrayList;
import java.util.List;

import tasty.common.util.TextCase;

public class RequestState extends BouleObject {

    private boolean isError = false;

    private boolean isLoaded = false;

    private boolean isCompleted = false;

    private String errorMessage = null;

    private int statusCode = -1;

    /**
     * After onComplete calls the listeners it clears this list, so each stored listener runs at
     * most once.
     */
    private final List<CompleteListener> completeListeners = new ArrayList<>();

    public enum Property implements Key {
        isError,
        isLoaded,
        isCompleted
    }

    @FunctionalInterface
    public interface CompleteListener {
        void onComplete(RequestState requestState);
    }

    /**
     * @exclude
     */
    @NonNull
    public static RequestState error(String errorMessage) {
        RequestState state = new RequestState();
        state.setErrorMessage(errorMessage);
        return state;
    }

    /**
     * @exclude
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        // A null message only clears the text and leaves isError as it was; a non-null message
        // marks the request as failed and completes it.
        if (errorMessage != null) {
            setError(true);
        }
    }

    /**
     * @exclude
     */
    public void setLoaded() {
        setLoaded(true);
    }

    /**
     * @exclude
     */
    public void setLoaded(boolean loaded) {
        // Ignored once completed, so a late load cannot overwrite an earlier error.
        if (isCompleted) {
            return;
        }
        // The event is built from the old and new values before the assignment and is fired only
        // after it.
        ChangeEvent event = willTrigger(Property.isLoaded, isLoaded, loaded);
        isLoaded = loaded;
        trigger(event);
        // Loading completes the request, so the isLoaded event fires before the isCompleted event.
        if (loaded) {
            setCompleted(true);
        }
    }

    /**
     * @exclude
     */
    @NonNull
    public static RequestState error(String errorMessage, int statusCode) {
        RequestState state = new RequestState();
        state.setErrorMessage(errorMessage, statusCode);
        return state;
    }

    /**
     * @exclude
     */
    public void setErrorMessage(String errorMessage, int statusCode) {
        // The status code is stored before the message, so it is already set when the message
        // completes the request and the listeners run.
        setStatusCode(statusCode);
        setErrorMessage(errorMessage);
    }

    @NonNull
    public static RequestState success() {
        RequestState state = new RequestState();
        state.setLoaded();
        return state;
    }

    /**
     * @exclude
     */
    public RequestState() {
    }

    /**
     * @exclude
     */
    public RequestState addCompleteListener(@NonNull RequestState.CompleteListener listener) {
        // A listener added after completion runs at once on the calling thread and is not stored.
        if (isCompleted()) {
            listener.onComplete(this);
        } else {
            completeListeners.add(listener);
        }
        return this;
    }

    @NonNull
    public String getDetailedStatus() {
        // A completed state that is not loaded is reported as an error even when isError is false.
        // For example, code 404 with message "Not found" gives "ERROR code: 404, msg: Not found",
        // and the default code -1 gives "ERROR code: -1".
        if (isCompleted()) {
            if (isLoaded()) {
                return "LOADED";
            } else if (getStatusCode() > 0 && getErrorMessage() != null) {
                return "ERROR code: " + getStatusCode() + ", msg: " + getErrorMessage();
            } else {
                return "ERROR code: " + getStatusCode();
            }
        } else {
            return "INCOMPLETE";
        }
    }

    /**
     * @exclude
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public boolean isError() {
        return isError;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    /**
     * @exclude
     */
    protected void onComplete() {
        for (RequestState.CompleteListener listener : completeListeners) {
            listener.onComplete(this);
        }
        completeListeners.clear();
    }

    /**
     * @exclude
     */
    public void resetRequestState() {
        // Completion is cleared first because setLoaded and setError do nothing while completed.
        // setErrorMessage(null, -1) restores the default code and clears the text without setting
        // the error flag.
        setCompleted(false);
        setLoaded(false);
        setError(false);
        setErrorMessage(null, -1);
    }

    /**
     * @exclude
     */
    public void setCompleted(boolean completed) {
        ChangeEvent event = willTrigger(Property.isCompleted, isCompleted, completed);
        isCompleted = completed;

        // Listeners run before the isCompleted change event fires.
        if (isCompleted()) {
            onComplete();
        }

        trigger(event);
    }

    /**
     * @exclude
     */
    public void setError(boolean error) {
        if (isCompleted) {
            return;
        }
        ChangeEvent event = willTrigger(Property.isError, isError, error);
        isError = error;
        trigger(event);

        if (error) {
            setCompleted(true);
        }
    }

    /**
     * @exclude
     */
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * @exclude
     */
    public void syncWithAnotherRequest(@NonNull RequestState otherRequest) {
        // Copies the other request's outcome and takes the first match: a message is copied as an
        // error, then a bare error flag, then loaded, and otherwise only the completion flag. The
        // status code is copied even when this request is already completed.
        if (otherRequest == this) {
            throw new IllegalStateException("Cannot sync with self");
        }
        setStatusCode(otherRequest.getStatusCode());
        if (TextCase.hasText(otherRequest.getErrorMessage())) {
            setErrorMessage(otherRequest.getErrorMessage());
        } else if (otherRequest.isError()) {
            setError(otherRequest.isError());
        } else if (otherRequest.isLoaded()) {
            setLoaded(otherRequest.isLoaded());
        } else {
            setCompleted(otherRequest.isCompleted());
        }
    }

    @Override
    public void tearDown() {
        // Pending listeners are dropped without being called, so they never run after teardown.
        completeListeners.clear();
        super.tearDown();
    }
}

/*
 * Combines several RequestState objects into one: it registers a completion listener on each,
 * counts the completions that end without error and marks itself loaded when that count reaches
 * the collection size. A delegate ending in error puts this state into error, copies its status
 * code and records its message under that delegate, after which the success branch no longer sets
 * loaded.
 */
package com.cylania.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import tasty.common.util.TextCase;

/**
 * Delegates some of its operations to other Observable objects. Only considered to
 * be in the loaded state after ALL of its delegates are loaded.
 */
public class AllRequestState extends RequestState {
    private final Collection<? extends RequestState> requestStates;
    private final Map<RequestState, String> errorMessages;

    private int numLoaded;

    public AllRequestState(Collection<? extends RequestState> requestStates) {
        if (requestStates == null) {
            throw new IllegalArgumentException("Request state array passed to AllRequestState must not be null.");
        }
        // An empty collection has nothing to wait for, so the state is loaded at once.
        if (requestStates.size() == 0) {
            setLoaded();
        }
        this.requestStates = requestStates;
        numLoaded = 0;
        errorMessages = new HashMap<>();
        for (RequestState requestState : requestStates) {
            requestState.addCompleteListener(this::handleRequestState);
        }
    }

    public static AllRequestState from(Collection<? extends RequestState> c) {
        return new AllRequestState(c);
    }

    public static AllRequestState from(RequestState ... requestStates) {
        return new AllRequestState(requestStates);
    }

    public AllRequestState(RequestState ... requestStates) {
        this(Arrays.asList(requestStates));
    }

    private void handleRequestState(RequestState element) {
        if (element.isError()) {
            errorMessages.put(element, element.getErrorMessage());
            // Each failing delegate overwrites the status code, so the latest failure's code is
            // the one kept.
            setStatusCode(element.getStatusCode());
            setError(true);
        } else {
            numLoaded++;
            // With three delegates the third successful completion sets loaded, unless one of them
            // failed.
            if (!isError() && numLoaded >= getRequestStates().size()) {
                setLoaded();
            }
        }
    }
    @Override
    public String getErrorMessage() {
        // Joins the messages of all failed delegates; being HashMap values, their order is not
        // fixed.
        return errorMessages.isEmpty() ? null : TextCase.join(errorMessages.values());
    }

    public Map<RequestState, String> getErrorMessages() {
        return errorMessages;
    }

    public int getNumLoaded() {
        return numLoaded;
    }

    public Collection<? extends RequestState> getRequestStates() {
        return requestStates;
    }
}

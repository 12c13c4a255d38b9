/*
 * Adds an optional error container to a wrapped request state. The container is stored as given,
 * and error details count as present exactly when it is non-null.
 */
package com.cylania.tw.model;

import com.cylania.model.ErrorContainer;
import com.cylania.model.HasDetailedErrors;
import com.cylania.util.WrappedRequestState;

public class WrappedTwResponse<T> extends WrappedRequestState<T> implements HasDetailedErrors {
    private ErrorContainer errorContainer;

    @Override
    public ErrorContainer getErrorContainer() {
        return errorContainer;
    }

    @Override
    public boolean hasErrorDetails() {
        return errorContainer != null;
    }

    @Override
    public void setErrorContainer(ErrorContainer errorContainer) {
        this.errorContainer = errorContainer;
    }
}

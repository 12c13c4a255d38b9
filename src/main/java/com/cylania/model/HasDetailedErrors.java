/*
 * Contract for objects carrying an optional ErrorContainer; hasErrorDetails is true exactly when
 * one is set.
 */
package com.cylania.model;

public interface HasDetailedErrors {
    ErrorContainer getErrorContainer();

    default boolean hasErrorDetails() {
        return getErrorContainer() != null;
    }

    void setErrorContainer(ErrorContainer errorContainer);
}

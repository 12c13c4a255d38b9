/*
 * Represents a complex order being composed, holding its order entries in a list and an optional
 * id. The latest error container lives alongside the request state, and resetting that state also
 * clears the errors.
 */
package com.cylania.trade.model;

import com.cylania.boule.BouleArray;
import com.cylania.model.ErrorContainer;
import com.cylania.model.HasDetailedErrors;
import com.cylania.util.ArrayProxy;

public class ComplexOrderEntry extends ComplexOrder<OrderEntry> implements HasDetailedErrors {
    private ErrorContainer errorContainer;
    private String id;
    /**
     * Created once and returned directly by getOrders, so callers edit this same list.
     */
    private final BouleArray<OrderEntry> orderEntries = new ArrayProxy<>();

    @Override
    public BouleArray<OrderEntry> getOrders() {
        return orderEntries;
    }

    @Override
    public ErrorContainer getErrorContainer() {
        return errorContainer;
    }

    public String getId() {
        return id;
    }

    @Override
    public void resetRequestState() {
        // Clears the base request state first, then drops any errors from the previous request.
        super.resetRequestState();
        setErrorContainer(null);
    }

    @Override
    public void setErrorContainer(final ErrorContainer errorContainer) {
        this.errorContainer = errorContainer;
    }

    public void setId(final String id) {
        this.id = id;
    }
}

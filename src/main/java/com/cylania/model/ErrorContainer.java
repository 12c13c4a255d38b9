/*
 * Error message that also carries a list of detail messages, giving errors a two-level structure.
 */
package com.cylania.model;

import java.util.Collections;
import java.util.List;

public class ErrorContainer extends ErrorDetailMessage {
    private final List<ErrorDetailMessage> details;

    public ErrorContainer(String code, String message, List<ErrorDetailMessage> details) {
        super(code, message);
        // Null becomes an empty list, so getDetails never returns null.
        this.details = details == null ? Collections.emptyList() : details;
    }

    public List<ErrorDetailMessage> getDetails() {
        return details;
    }
}

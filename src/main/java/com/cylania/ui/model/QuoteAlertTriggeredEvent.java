/*
 * Event carrying the QuoteAlert that fired. Each instance passes the single key triggered to the
 * Event base, together with the given source.
 */
package com.cylania.ui.model;

import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.model.QuoteAlert;

public class QuoteAlertTriggeredEvent extends Event {
    private final QuoteAlert quoteAlert;

    public QuoteAlertTriggeredEvent(Object source, QuoteAlert quoteAlert) {
        super(source, Property.triggered);
        this.quoteAlert = quoteAlert;
    }

    public QuoteAlert getQuoteAlert() {
        return quoteAlert;
    }

    public enum Property implements Key {
        triggered
    }
}

package com.cylania.service;

import com.cylania.model.QuoteAlert;
import com.cylania.util.ArrayProxy;
import com.cylania.util.RequestState;

/**
 * Retrieves and modifies {@link com.cylania.model.QuoteAlert Alerts}.
 */
public interface QuoteAlertService {
    /**
     * Fetch all the {@link com.cylania.model.QuoteAlert}.
     *
     * @return A {@link ArrayProxy} representing a collection of {@link com.cylania.model.QuoteAlert}.
     */
    ArrayProxy<QuoteAlert> fetch();

    /**
     * Create a single {@link com.cylania.model.QuoteAlert}.
     *
     * @param createdAlert is the {@link com.cylania.model.QuoteAlert} to be created.
     * @return A {@link com.cylania.model.QuoteAlert} after it has been created.
     */
    QuoteAlert create(QuoteAlert createdAlert);

    /**
     * Dismiss a single {@link com.cylania.model.QuoteAlert}.
     *
     * @param dismissAlert is the {@link com.cylania.model.QuoteAlert} to be dismissed.
     * @return A {@link RequestState}.
     */
    RequestState dismiss(QuoteAlert dismissAlert);

}

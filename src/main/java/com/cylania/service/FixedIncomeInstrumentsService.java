package com.cylania.service;

import com.cylania.model.BondDetails;
import com.cylania.net.RequestParameters;
import com.cylania.trade.model.Security;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.WrappedRequestState;

import java.util.Date;

/**
 * Provides methods for fetching lists and details of fixed-income securities.
 */
public interface FixedIncomeInstrumentsService {
    /**
     * Fetches bond listings based on the provided {@link RequestParameters}.
     * @param parameters the wrapper for the request parameters.
     *
     * @return a request-state representing the result of the operation.
     */
    WrappedRequestState<PaginatedResponse<BondDetails>> getFixedIncomePage(
            RequestParameters parameters);

    /**
     * Fetches the fixed-income listings for the given filter values.
     *
     * @param includeExpired whether or not expired listings should be returned.
     * @param query          a filter on symbols.
     * @param activeDateMin  a filter on active-date.
     * @param activeDateMax  a filter on active-date.
     * @param cursor         a unique key to define the page.
     * @return a request-state representing a page of {@link BondDetails}.
     */
    WrappedRequestState<PaginatedResponse<BondDetails>> getFixedIncomePage(boolean includeExpired,
                                                                           String query,
                                                                           Date activeDateMin,
                                                                           Date activeDateMax,
                                                                           int cursor);

    /**
     * Fetches the fixed-income details for the given {@link Security}.
     *
     * @param security The {@link Security} to fetch details for.
     * @return a request-state representing {@link BondDetails}.
     */
    WrappedRequestState<BondDetails> getFixedIncomeDetails(Security security);
}

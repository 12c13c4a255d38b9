package com.cylania.service;

import com.cylania.model.BondDetails;
import com.cylania.trade.model.Security;
import com.cylania.util.WrappedRequestState;

import java.util.List;

/**
 * Retrieves {@link BondDetails} for bond securities.
 */
public interface BondDetailsService {
    /**
     * Fetch all active {@link BondDetails}.
     *
     * @return a request-state representing a {@link List<BondDetails>}.
     */
    WrappedRequestState<List<BondDetails>> fetchActiveBondDetails();

    /**
     * Fetch all {@link BondDetails}.
     *
     * @return a request-state representing a {@link List<BondDetails>}.
     */
    WrappedRequestState<List<BondDetails>> fetchBondDetails();

    /**
     * Fetch the {@link BondDetails} for the specified {@code security}.
     *
     * @return a request-state representing a {@link BondDetails}.
     */
    WrappedRequestState<BondDetails> fetchBondDetails(Security security);
}

package com.cylania.service;

import com.cylania.trade.model.FutureOptionProduct;
import com.cylania.util.WrappedRequestState;

import java.util.List;

/**
 * Retrieves {@link com.cylania.trade.model.FutureOptionProduct futures option products}.
 */
public interface FutureOptionProductsService {
    /**
     * Fetch the futures option products.
     *
     * @return A request-state representing a {@link List list} of {@link com.cylania.trade.model.FutureOptionProduct products}.
     */
    WrappedRequestState<List<FutureOptionProduct>> fetchFuturesOptionProducts();
}

package com.cylania.service;

import com.cylania.model.IvIndexSnapshot;
import com.cylania.trade.model.Candlestick;
import com.cylania.trade.model.Security;
import com.cylania.util.WrappedRequestState;

import java.util.Date;
import java.util.List;

/**
 * Retrieve historical IV index data.
 */
public interface IvIndexHistoryService {
    /**
     * Retrieve historical IV index data for the specified {@link Security}.
     *
     * @param security The security to retrieve historical IV index data for.
     * @param date     The date to retrieve historical IV index data for.
     * @return A request-state representing the IV index history.
     */
    WrappedRequestState<IvIndexSnapshot> fetchByUnderlyingAndDate(Security security, Date date);

    /**
     * Retrieve historical IV index data for the specified {@link Security}.
     *
     * @param security        The security to retrieve historical IV index data for.
     * @param startCreatedAt  The starting date to retrieve historical IV index data for.
     * @param endCreatedAt    The ending date to retrieve historical IV index data for.
     * @return A request-state representing the IV index history.
     */
    WrappedRequestState<List<IvIndexSnapshot>> fetchByUnderlyingAndDateRange(Security security,
                                                                                       Date startCreatedAt,
                                                                                       Date endCreatedAt);

    /**
     * Retrieve historical IV index data candle-sticks for the specified {@link Security}.
     *
     * @param security        The security to retrieve historical IV index data for.
     * @param startCreatedAt  The starting date to retrieve historical IV index data for.
     * @param endCreatedAt    The ending date to retrieve historical IV index data for.
     * @return A request-state representing the IV index candle-sticks.
     */
    WrappedRequestState<List<Candlestick>> fetchCandlesticksByUnderlyingAndDateRange(Security security,
                                                                                               Date startCreatedAt,
                                                                                               Date endCreatedAt);
}

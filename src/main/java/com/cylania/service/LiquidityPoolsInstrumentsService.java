package com.cylania.service;

import com.cylania.trade.model.LiquidityPoolSecurity;
import com.cylania.util.WrappedRequestState;

import java.util.List;

/**
 * Provides metadata for liquidity pool securities.
 */
public interface LiquidityPoolsInstrumentsService {
    /**
     * Fetches the liquidity pool securities and their metadata.
     *
     * @return A request-state representing the result of the operation for a {@link List<LiquidityPoolSecurity>}.
     */
    WrappedRequestState<List<LiquidityPoolSecurity>> fetchLiquidityPoolSecurities();
}

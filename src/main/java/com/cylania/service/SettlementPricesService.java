package com.cylania.service;

import com.cylania.model.SettlementPrice;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.util.WrappedRequestState;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Retrieves {@link Collection collection} of {@link SettlementPrice settlement prices}.
 */
public interface SettlementPricesService {
    /**
     * Gets the {@link SettlementPrice settlement price} for the specified {@link Security security}.
     *
     * @param securityQuery The {@link Security security} to retrieve the settlement price for.
     *
     * @return A request-state representing the {@link SettlementPrice settlement price}.
     */
    WrappedRequestState<SettlementPrice> getSettlementPrice(Security securityQuery);

    /**
     * Gets the {@link SettlementPrice settlement prices} for the specified {@link AssetType asset-type} and securities.
     *
     * @param assetType  The {@link AssetType asset-type} to retrieve the settlement prices for.
     * @param securities The securities to retrieve the settlement prices for.
     *
     * @return A request-state representing the {@link SettlementPrice settlement prices} per security
     * queried for.
     */
    WrappedRequestState<Map<Security, SettlementPrice>> getSettlementPrices(AssetType assetType,
                                                                                        Collection<Security> securities);

    /**
     * Gets the {@link SettlementPrice settlement prices} for the
     * specified {@link Date date}, {@link AssetType asset-type} and securities.
     *
     * @param date       The {@link Date date} to retrieve the {@link SettlementPrice settlement prices} for.
     * @param assetType  The {@link AssetType asset-type} to retrieve {@link  SettlementPrice settlement prices} for.
     * @param securities The securities to retrieve the settlement prices for.
     *
     * @return A request-state representing the {@link SettlementPrice settlement prices} per security
     * queried for.
     */
    WrappedRequestState<Map<Security, SettlementPrice>> getSettlementPrices(Date date,
                                                                                        AssetType assetType,
                                                                                        Collection<Security> securities);

    /**
     * Gets a {@link SettlementPrice settlement price} for the previous trading date for the
     * given {@link Security Security}.
     *
     * @param futuresQuery The {@link Security security} to retrieve the settlement price for.
     *
     * @return A request-state representing the result of the operation for a {@link SettlementPrice settlement price}.
     */
    WrappedRequestState<SettlementPrice> getSettlementPricesPreviousDay(Security futuresQuery);
}

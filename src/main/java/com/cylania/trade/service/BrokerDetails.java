/*
 * Reports a broker's name and the OrderType sets it accepts for each category of order.
 * Implementers must supply the stock, option, multi-leg and futures-option sets, while the Ext
 * stock and crypto sets have default implementations.
 */
package com.cylania.trade.service;

import com.cylania.trade.model.OrderType;

import java.util.Collections;
import java.util.Set;

public interface BrokerDetails {

    /**
     * A one-element set holding only LIMIT, which getExtStockOrderTypes returns unless an
     * implementer overrides it.
     */
    Set<OrderType> DEFAULT_EXT_STOCK = Collections.singleton(OrderType.LIMIT);

    Set<OrderType> getSingleLegStockOrderTypes();

    default Set<OrderType> getExtStockOrderTypes() {
        return DEFAULT_EXT_STOCK;
    }

    default Set<OrderType> getSingleLegCryptoOrderTypes() {
        return OrderType.SINGLE_LEG_CRYPTO;
    }

    Set<OrderType> getSingleLegOptionOrderTypes();

    Set<OrderType> getMultiLegOrderTypes();

    Set<OrderType> getMultiLegFuturesOptionOrderTypes();

    Set<OrderType> getSingleLegFuturesOptionOrderTypes();

    String getName();

}

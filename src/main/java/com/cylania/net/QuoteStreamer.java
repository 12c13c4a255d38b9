/*
 * Subscribes to and unsubscribes from streamed stock, option, futures and crypto data by symbol
 * list, and orders by public hash and access token. Each call returns a RequestState.
 */
package com.cylania.net;

import com.cylania.util.RequestState;

import java.util.Collection;

public interface QuoteStreamer {
    RequestState subscribeToCryptoData(Collection<String> symbols);

    RequestState subscribeToFuturesData(Collection<String> symbols);

    RequestState subscribeToOptionData(Collection<String> symbols);

    RequestState subscribeToOrders(String publicHash, String accessToken);

    RequestState subscribeToStockData(Collection<String> symbols);

    RequestState unsubscribeFromCryptoData(Collection<String> symbols);

    RequestState unsubscribeFromFuturesData(Collection<String> symbols);

    RequestState unsubscribeFromOptionData(Collection<String> symbols);

    RequestState unsubscribeFromOrders(String publicHash, String accessToken);

    RequestState unsubscribeFromStockData(Collection<String> symbols);
}

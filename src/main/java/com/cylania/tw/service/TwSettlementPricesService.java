/*
 * Fetches settlement prices for securities from the instruments/settlement-prices endpoints. The
 * single-security calls build instrument-type and symbol parameters with createRequestParameters
 * and parse one price. The batch call sends one instrument-type with repeated symbol[] entries and
 * an optional date, and turns the parsed list into a map keyed by security. Each method returns
 * the client's WrappedRequestState with the parsing step chained by thenApply.
 */
package com.cylania.tw.service;

import com.cylania.model.SettlementPrice;
import com.cylania.net.RequestParameters;
import com.cylania.service.SettlementPricesService;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwSettlementPriceParser;
import com.cylania.util.DateTimeUtil;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;

@Reusable
public class TwSettlementPricesService implements SettlementPricesService {

    public static final String PREVIOUS_DAY = "previous-day";
    public static final String SETTLEMENT_PRICES = "settlement-prices";
    private final TwHttpClient httpClient;

    @Inject
    public TwSettlementPricesService(TwHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * Both values come from TwSymbolUtil: the asset type is mapped to the instrument type the
     * request expects, and the security to its symbol text.
     */
    private static RequestParameters createRequestParameters(Security security) {
        RequestParameters parameters = new RequestParameters();
        parameters.add("instrument-type", TwSymbolUtil.toTwAssetType(security.getAssetType()));
        parameters.add("symbol", TwSymbolUtil.INSTANCE.translate(security));
        return parameters;
    }

    @Override
    public WrappedRequestState<SettlementPrice> getSettlementPrice(Security security) {
        RequestParameters parameters = createRequestParameters(security);
        return httpClient.showAsync(parameters, "instruments", SETTLEMENT_PRICES)
                .thenApply( helper -> TwSettlementPriceParser.parseSettlementPrice(helper));
    }

    /**
     * Same parameters as getSettlementPrice, with previous-day appended to the path.
     */
    @Override
    public WrappedRequestState<SettlementPrice> getSettlementPricesPreviousDay(Security security) {
        RequestParameters parameters = createRequestParameters(security);
        return httpClient.showAsync(parameters, "instruments", SETTLEMENT_PRICES, PREVIOUS_DAY)
                .thenApply( helper -> TwSettlementPriceParser.parseSettlementPrice(helper));
    }

    @Override
    public WrappedRequestState<Map<Security, SettlementPrice>> getSettlementPrices(AssetType assetType, Collection<Security> securities) {
        // A null date leaves the date parameter out of the request.
        return getSettlementPrices(null, assetType, securities);
    }

    @Override
    public WrappedRequestState<Map<Security, SettlementPrice>> getSettlementPrices(Date date,
                                                                                   AssetType assetType,
                                                                                   Collection<Security> securities) {
        RequestParameters parameters = new RequestParameters();
        parameters.add("instrument-type", TwSymbolUtil.toTwAssetType(assetType));
        // With a date, the field is formatted by DateTimeUtil.formatIsoDate; without one, it is
        // not sent.
        if (date != null) {
            parameters.add("date", DateTimeUtil.formatIsoDate(date));
        }
        // Every security must share the one asset type sent as instrument-type; a mismatch throws
        // IllegalArgumentException before any request is made. Each symbol is added as its own
        // symbol[] entry, so two securities give two symbol[] values, and an empty collection
        // sends none.
        for (Security security : securities) {
            if (security.getAssetType() != assetType) {
                throw new IllegalArgumentException("Mismatched security");
            }
            parameters.add("symbol[]", TwSymbolUtil.INSTANCE.translate(security));
        }
        return httpClient.showAsync(parameters, "instruments", SETTLEMENT_PRICES)
                .thenApply(
                        helper -> TwSettlementPriceParser.parseSettlementPrices(helper).stream()
                                .collect(Collectors.toMap(SettlementPrice::getSecurity, s -> s)));
    }
}

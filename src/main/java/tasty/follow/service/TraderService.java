/*
 * Fetches traders and public orders from the follow API. Each call builds a fresh model, hands it
 * with a parser to FollowHttpClient.get, and returns it. The filtered public-orders call first
 * turns the trader, symbol, type, date-range and strategy filters into request parameters,
 * skipping each filter that is null. The two parser instances are held in fields and shared by all
 * calls.
 */
package tasty.follow.service;

import com.cylania.net.RequestParameters;
import com.cylania.strategy.model.Strategy;
import com.cylania.trade.model.Security;
import com.cylania.util.DateFormatter;
import com.cylania.util.DateHelper;

import dagger.Reusable;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import tasty.follow.model.PublicOrderDateRange;
import tasty.follow.model.PublicOrderType;
import tasty.follow.model.PublicOrders;
import tasty.follow.model.Trader;
import tasty.follow.model.Traders;
import tasty.follow.net.FollowHttpClient;
import tasty.follow.parser.PublicOrdersParser;
import tasty.follow.parser.TradersParser;

@Reusable
public class TraderService {

    private final TradersParser traderParser = new TradersParser();
    private final PublicOrdersParser publicOrdersParser = new PublicOrdersParser();
    private final FollowHttpClient httpClient;

    @Inject
    public TraderService(FollowHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public Traders getTraders() {
        Traders traders = new Traders();
        // Sends no parameters, so the whole response from TRADERS_ENDPOINT is parsed into traders.
        httpClient.get(TRADERS_ENDPOINT, null, traders, traderParser);
        return traders;
    }

    public PublicOrders getPublicOrders() {
        PublicOrders orders = new PublicOrders();
        httpClient.get(PUBLIC_ORDERS_ENDPOINT, null, orders, publicOrdersParser);
        return orders;
    }

    public PublicOrders getPublicOrders(
            Collection<Trader> selectedTraders,
            List<Security> underlyingSymbols,
            PublicOrderType orderType,
            PublicOrderDateRange orderDate) {
        // Same as the five-argument form, with no strategy filter.
        return this.getPublicOrders(selectedTraders, underlyingSymbols, orderType, orderDate, null);
    }

    public PublicOrders getPublicOrders(
            Collection<Trader> selectedTraders,
            List<Security> underlyingSymbols,
            PublicOrderType orderType,
            PublicOrderDateRange orderDate,
            Strategy strategy) {
        PublicOrders publicOrders = new PublicOrders();
        RequestParameters params = new RequestParameters();
        // Each helper adds its parameters only when its filter is set. Passing all nulls therefore
        // sends an empty parameter set, whereas the no-argument overload passes null.
        addTradersToParam(params, selectedTraders);
        addSymbolsToParam(params, underlyingSymbols);
        addTypeToParams(params, orderType);
        addRangeToParam(params, orderDate);
        addStrategyToParams(params, strategy);

        httpClient.get(PUBLIC_ORDERS_ENDPOINT, params, publicOrders, publicOrdersParser);
        return publicOrders;
    }

    /**
     * Sends "to" as the end of today and "from" as a start of day, both formatted with RFC 5322; a
     * null or ANY range adds nothing. SINCE_YESTERDAY gives from = start of yesterday and to = end
     * of today. THIS_WEEK gives from = start of the week. Any other range gives from = start of
     * today.
     */
    private void addRangeToParam(RequestParameters p, PublicOrderDateRange orderDate) {
        if (orderDate == null || orderDate == PublicOrderDateRange.ANY) return;

        DateHelper toDate = new DateHelper().setToEndOfDay();
        DateFormatter formatter = DateFormatter.RFC_5322;
        p.add("attrs[date_range][to]", formatter.format(toDate.toDate()));
        toDate.setToStartOfDay();
        // from is the same DateHelper object as toDate, so the "to" value has to be formatted
        // before the date is moved.
        DateHelper from = toDate;

        switch (orderDate) {
            case SINCE_YESTERDAY:
                from.addDay(-1);
                break;

            case THIS_WEEK:
                from.setToStartOfWeek();
                break;

            default:
                // intentionally blank
                break;
        }

        from.setToStartOfDay();
        p.add("attrs[date_range][from]", formatter.format(from.toDate()));
    }

    private void addStrategyToParams(RequestParameters params, Strategy strategy) {
        if (strategy == null) return;

        params.add("strategy", strategy.getDescription());
    }

    private void addSymbolsToParam(RequestParameters params, List<Security> underlyingSecuritys) {
        if (underlyingSecuritys == null) return;
        for (Security security : underlyingSecuritys) {
            // Each security adds one repeated underlying_symbols[] entry holding its symbol.
            params.add("underlying_symbols[]", security.getSymbol());
        }
    }

    private void addTradersToParam(RequestParameters p, Collection<Trader> selectedTraders) {
        if (selectedTraders == null) return;
        for (Trader t : selectedTraders) {
            // Traders are sent by name, not by id.
            p.add("traders[]", t.getName());
        }
    }

    private void addTypeToParams(RequestParameters p, PublicOrderType orderType) {
        if (orderType == null) return;

        // Only three types add a filter. Opening-only and closing-only send open_close "O" or "C",
        // and earnings-only sends is_earnings_play true; any other type adds nothing.
        switch (orderType) {
            case OPENING_ONLY:
                p.add("attrs[open_close]", "O");
                break;

            case CLOSING_ONLY:
                p.add("attrs[open_close]", "C");
                break;

            case EARNINGS_ONLY:
                p.add("attrs[is_earnings_play]", true);
                break;

            default:
                // intentionally blank
                break;
        }
    }

    public static final String TRADERS_ENDPOINT = "/api/traders";
    public static final String PUBLIC_ORDERS_ENDPOINT = "/api/public_orders";
}

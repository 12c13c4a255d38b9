/*
 * Converts between OrderType values and the plain strings "stop", "limit" and "market", and
 * formats an order's price label. The two conversions are not exact inverses. toDxOrderTypeString
 * groups any stop-like, limit-like or market-like type under one string. toOrderType maps each
 * string back only to STOP_MARKET, LIMIT or MARKET.
 */
package tasty.ui.util;

import com.cylania.text.OrderStatusFormatter;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.QuotePriceFormatter;

import tasty.ui.orderentry.TradingOnChartsOrder;

public class TradingOnChartsTranslateUtil {


    private static final String LIMIT_PREFIX = "LMT ";
    private static final String STOP_MARKET_PREFIX = "STP ";

    /**
     * dx internal order type
     */
    public static String toDxOrderTypeString(OrderType orderType) {
        // Stop-like is tested first, so a type that passes more than one check maps to "stop".
        if (OrderType.isStopLike(orderType)) {
            return "stop";
        }
        if (OrderType.isLimitLike(orderType)) {
            return "limit";
        }
        if (OrderType.isMarketLike(orderType)) {
            return "market";
        }

        throw new UnsupportedOperationException(orderType.name() + " is not supported yet. ");
    }

    /**
     * dx display order price
     */
    public static String toOrderPrice(TradingOnChartsOrder order) {
        // The security is derived again by parsing the order's symbol, and the price formatting
        // uses it.
        Security security = TwSymbolUtil.INSTANCE.parse(order.security.getSymbol());

        OrderType orderType = order.originalOrderType;
        // Only STOP_MARKET and LIMIT get a prefixed single price. For example, a limit at 12.5
        // shows "LMT " followed by 12.5 formatted for the security. Other types fall through to
        // OrderStatusFormatter with NaN as the last price argument.
        if (orderType == OrderType.STOP_MARKET) {
            double orderTriggerPrice = order.stopTriggerPrice;
            return STOP_MARKET_PREFIX + QuotePriceFormatter.format(orderTriggerPrice, security);
        }
        if (orderType == OrderType.LIMIT) {
            double orderPrice = order.limitPrice;
            return LIMIT_PREFIX + QuotePriceFormatter.format(orderPrice, security);
        }

        return OrderStatusFormatter.formatPrice(
                orderType,
                security,
                order.limitPrice,
                order.stopTriggerPrice,
                Double.NaN);
    }

    /**
     * Exact, case-sensitive match. A null string throws NullPointerException from equals, and any
     * unknown string throws UnsupportedOperationException.
     */
    public static OrderType toOrderType(String string) {
        if (string.equals("stop")) {
            return OrderType.STOP_MARKET;
        }
        if (string.equals("limit")) {
            return OrderType.LIMIT;
        }
        if (string.equals("market")) {
            return OrderType.MARKET;
        }
        throw new UnsupportedOperationException(string + " is not supported yet. ");
    }
}

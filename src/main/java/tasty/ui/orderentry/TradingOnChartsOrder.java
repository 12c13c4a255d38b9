/*
 * A chart-ready snapshot of one working order, built from an OrderStatus. The constructor turns
 * the quantity into a double and the order type into a chart string, keeps the original type, and
 * computes orderPriceText last. Only the two price fields can change, and orderPriceText is not
 * recomputed when they do.
 */
package tasty.ui.orderentry;

import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;

import tasty.common.Quantity;
import tasty.ui.util.TradingOnChartsTranslateUtil;

public class TradingOnChartsOrder {

    private TradingOnChartsOrder(
            final String id,
            final String accountId,
            final String side,
            final Quantity quantity,
            final OrderType orderType,
            final double limitPrice,
            final double stopTriggerPrice,
            final Security security,
            final boolean canCreateOCO) {
        this.id = id;
        this.accountId = accountId;
        this.side = side;
        this.quantity = quantity.toDouble();
        this.orderType = TradingOnChartsTranslateUtil.toDxOrderTypeString(orderType);
        this.canCreateOCO = canCreateOCO;
        this.stopTriggerPrice = stopTriggerPrice;
        this.limitPrice = limitPrice;
        this.originalOrderType = orderType;
        this.security = security;
        // Runs after every other field is assigned, since the partly built object itself is passed
        // to the formatter.
        this.orderPriceText = TradingOnChartsTranslateUtil.toOrderPrice(this);
    }

    public final String id;
    public final String accountId;
    public final String side;
    public final double quantity;
    public double stopTriggerPrice;
    public double limitPrice;
    public final boolean canCreateOCO;
    public final String orderType;
    public final OrderType originalOrderType;
    public final Security security;
    public final String orderPriceText;

    public static TradingOnChartsOrder createDxWorkingOrder(
            final String id,
            final String accountId,
            final String side,
            final Quantity quantity,
            final OrderType orderType,
            final double limitPrice,
            final double stogTriggerPrice,
            final Security security,
            final boolean canCreateOCO) {
        return new TradingOnChartsOrder(id, accountId, side, quantity, orderType, limitPrice, stogTriggerPrice, security, canCreateOCO);
    }

    /**
     * Side becomes "buy" or "sell", the limit comes from the limit cost's value, and canCreateOCO
     * is always false on this path.
     */
    public static TradingOnChartsOrder createDxWorkingOrderFromOrderStatus(final OrderStatus orderStatus) {
        return createDxWorkingOrder(
                orderStatus.getOrderNumber(),
                orderStatus.getAccount().getAccountId(),
                orderStatus.isBuy() ? "buy" : "sell",
                orderStatus.getTotalExpectedFillQuantity(),
                orderStatus.getOrderType(),
                orderStatus.getLimitCost().getValue(),
                orderStatus.getStopTriggerPrice(),
                orderStatus.getSecurity(),
                false);
    }

    /**
     * Zero is read as no price, so an order with a real zero limit reports none; the stop check
     * below works the same way.
     */
    public boolean hasLimitPrice() {
        return limitPrice != 0d;
    }

    public boolean hasStopTriggerPrice() {
        return stopTriggerPrice != 0d;
    }
}

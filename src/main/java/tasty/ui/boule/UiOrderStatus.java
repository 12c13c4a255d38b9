/*
 * Binds each column of an order status display to the OrderStatus property whose change should
 * refresh it, and to a formatter that builds the text from the order. ORDER_ID and
 * UNDERLYING_SYMBOL carry a null key, so no property is named for them here. The price columns
 * read the submitted Cost or the average fill Cost. The time columns send a Date through
 * formatRelative, which uses the shared RelativeDateTimeFormatter instance.
 */
package tasty.ui.boule;

import com.cylania.text.OrderStatusFormatter;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.OrderEntryFormatUtil;
import com.cylania.util.QuotePriceFormatter;
import com.cylania.util.RelativeDateTimeFormatter;

import java.util.Date;

import tasty.ui.orderstatus.VisualOrderStatusState;

public enum UiOrderStatus implements UiBouleField<OrderStatus> {

    ORDER_ID(null, OrderStatusFormatter::formatOrderNumberWithComplex),

    UNDERLYING_SYMBOL(null, s -> TwSymbolUtil.INSTANCE.translateForDisplay(s.getUnderlyingSecurity())),

    STATE_LONG(OrderStatus.Property.state, s -> TextBundle.ORDER_STATUS.getNested("long").getNestedText(s.getState())),

    /**
     * An unmapped state shows an empty string rather than a null display name.
     */
    VISUAL_STATE(OrderStatus.Property.state, s -> {
        VisualOrderStatusState st = VisualOrderStatusState.getFrom(s.getState());
        return st == null ? "" : st.getDisplayName();
    }),

    STATE_SHORT(OrderStatus.Property.state, s -> TextBundle.ORDER_STATUS.getNestedText(s.getState())),

    /**
     * A limit-only order type that has a submitted cost shows that cost's value as a quote price
     * for the order. Any other order type, or a limit order without a submitted cost, falls back
     * to OrderStatusFormatter.formatPrice.
     */
    TRADE_PRICE(OrderStatus.Property.orderType, s -> {
        Cost submitCost = s.getSubmittedCost();
        if (OrderType.LIMIT_ONLY.contains(s.getOrderType()) && submitCost != null)
            return QuotePriceFormatter.format(submitCost.getValue(), s);
        return OrderStatusFormatter.formatPrice(s);
    }),

    /**
     * Keyed on orderType like TRADE_PRICE, so the price and its effect code refresh together. It
     * yields null when no cost was submitted.
     */
    TRADE_PRICE_EFFECT(OrderStatus.Property.orderType, s -> {
        Cost submitCost = s.getSubmittedCost();
        return submitCost == null ? null : submitCost.getEffect().getShortCode();
    }),

    /**
     * Keyed on fillSize, so the average fill cost is re-read whenever the fill size changes. It
     * yields null while no fill cost exists.
     */
    FILL_PRICE(OrderStatus.Property.fillSize, s -> {
        Cost fillCost = s.getAverageFillCost();
        return fillCost == null ? null : QuotePriceFormatter.format(fillCost.getValue(), s);
    }),

    FILL_PRICE_EFFECT(OrderStatus.Property.fillSize, s -> {
        Cost fillCost = s.getAverageFillCost();
        return fillCost == null ? null : fillCost.getEffect().getShortCode();
    }),

    COMPLEX_ORDER_ID(OrderStatus.Property.complexOrderId, OrderStatus::getComplexOrderId),

    TIF(OrderStatus.Property.timeInForce, OrderEntryFormatUtil::formatTimeInForceSummary),

    RECEIVED_AT(OrderStatus.Property.receivedAt, s -> formatRelative(s.getReceivedAt())),

    /**
     * Refreshes on fillSize rather than on a filled-at property, so the fill time is re-read
     * together with the fill price.
     */
    FILLED_AT(OrderStatus.Property.fillSize, s -> formatRelative(s.getFilledAt())),

    STRATEGY(OrderStatus.Property.strategy, OrderStatus::getStrategy),


    TIMESTAMP_AT(OrderStatus.Property.timestampAt, s -> formatRelative(s.getTimestampAt())),
    /**
     * The updated time is wrapped in a new Date first, because formatRelative accepts only a Date.
     */
    UPDATED_AT(OrderStatus.Property.updatedAt, s -> formatRelative(new Date(s.getUpdatedAt())))

    ;

    public static String formatRelative(Date d) {
        return RelativeDateTimeFormatter.getInstance().format(d);
    }

    private final OrderStatus.Property key;
    private final UiFormatter<OrderStatus> formatter;

    @Override
    public OrderStatus.Property getKey() {
        return key;
    }

    UiOrderStatus(OrderStatus.Property key, UiFormatter<OrderStatus> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public UiFormatter<OrderStatus> getFormatter() {
        return formatter;
    }
}

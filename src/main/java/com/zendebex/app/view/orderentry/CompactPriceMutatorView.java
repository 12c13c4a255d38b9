/*
 * Shows the limit price of the manager's current order entry with a credit or debit label, and
 * turns taps into price steps. When attached, it listens to the order entry manager for a new
 * entry, and setOrderEntry moves the limit-price and order-type listeners onto that entry after
 * dropping those of the previous one. Those listeners redraw the price text and arrow colors
 * through updateDisplayedPrice and updateOrderType. Touches go through a GestureDetector: a tap
 * calls decrementPrice or incrementPrice, which set the limit-price lock in the pricing state and
 * ask the mutation helper to step the price. A long press posts an event on the bus, and detaching
 * removes every listener.
 */
package com.zendebex.app.view.orderentry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.util.QuotePriceFormatter;
import com.squareup.otto.Bus;
import com.zendebex.app.App;
import com.zendebex.app.R;
import com.zendebex.app.event.PriceLongPressEvent;
import com.zendebex.app.util.TextViewUtil;

import dagger.Lazy;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

/**
 * Compact readout of the limit price. A tap on the left half steps the price down, a tap on the
 * right half steps it up, and a long press posts a {@link PriceLongPressEvent}.
 */
@Deprecated
public class CompactPriceMutatorView extends FrameLayout {
    @Inject
    Bus bus;
    @Inject
    Lazy<OrderEntryPricingState> orderEntryPricingState;
    @Inject
    Lazy<OrderEntryMutationHelper> orderEntryMutationHelper;
    @Inject
    Lazy<OrderEntryManager> orderEntryManager;
    @Inject
    RunLoop runLoop;

    /**
     * Buy colors mark credit labels and the increase arrow, and sell colors mark debit labels and
     * the decrease arrow. The disable pair replaces them on the arrows while the order type is
     * market-like.
     */
    int colorBuy;
    int colorSell;
    int colorDisableBuy;
    int colorDisableSell;

    /**
     * Label texts for the credit/debit readout; strBlank clears it when there is no entry or no
     * limit.
     */
    String strCredit;
    String strDebit;
    String strBlank;

    TextView priceCreditDebit;
    TextView priceValue;
    TextView decreaseArrow;
    TextView increaseArrow;

    /**
     * Watches the manager's orderEntry property; it is created in onAttachedToWindow and torn down
     * in onDetachedFromWindow.
     */
    private RunLoopUpdater orderEntryUpdater;
    /**
     * Entry watched by limitPriceUpdater and orderTypeUpdater; it is null while detached or when
     * the manager has no entry.
     */
    private OrderEntry orderEntry;
    private RunLoopUpdater limitPriceUpdater;
    private RunLoopUpdater orderTypeUpdater;

    private GestureDetector gestureDetector;

    public CompactPriceMutatorView(Context context) {
        super(context);
        init(context, null);
    }

    public CompactPriceMutatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CompactPriceMutatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Steps the limit price down, unless the order is market-like.
     */
    private void decrementPrice() {
        // This reads the manager's entry directly rather than the cached orderEntry field, so the
        // check uses the latest entry even before a scheduled rebinding has run.
        if (OrderType.MARKET_LIKE.contains(orderEntryManager().getOrderEntry().getOrderType())) {
            return;
        }

        // The lock is set before the helper changes the price; in the stop view of this package
        // the same flag keeps market-price updates from overwriting the shown value.
        orderEntryPricingState().setLimitPriceLocked(true);
        orderEntryMutationHelper().decrementLimitPrice();
    }

    /**
     * Steps the limit price up, unless the order is market-like.
     */
    private void incrementPrice() {
        if (OrderType.MARKET_LIKE.contains(orderEntryManager().getOrderEntry().getOrderType())) {
            return;
        }

        orderEntryPricingState().setLimitPriceLocked(true);
        orderEntryMutationHelper().incrementLimitPrice();
    }

    /**
     * Injection runs first so the injected fields exist. The layout must be inflated before the
     * findViewById lookups below, or they find nothing.
     */
    private void init(Context context, AttributeSet attrs) {
        App.instance.getTwComponent().inject(this);

        inflate(context, R.layout.view_compact_price_mutator, this);

        priceCreditDebit = findViewById(R.id.priceCreditDebit);
        priceValue = findViewById(R.id.priceValue);
        decreaseArrow = findViewById(R.id.priceDecreaseArrow);
        increaseArrow = findViewById(R.id.priceIncreaseArrow);

        gestureDetector = new GestureDetector(getContext(), new GestureListener());

        strCredit = getContext().getString(R.string.order_entry_credit);
        strDebit = getContext().getString(R.string.order_entry_debit);
        strBlank = getContext().getString(R.string.blank);

        colorBuy = ContextCompat.getColor(getContext(), R.color.color_text_icon_general_green_subtle);
        colorSell = ContextCompat.getColor(getContext(), R.color.color_text_icon_general_red);
        colorDisableBuy = ContextCompat.getColor(getContext(), R.color.color_text_icon_general_green_subtle);
        colorDisableSell = ContextCompat.getColor(getContext(), R.color.color_text_icon_general_red_subtle);

        // Every touch goes to the detector, and its result becomes the listener's return value, so
        // the view consumes only the events the detector handles.
        setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
    }

    /**
     * Run by limitPriceUpdater; it reads the cached field, which setOrderEntry keeps in step with
     * the listeners.
     */
    private void limitPricedChanged() {
        updateDisplayedPrice(orderEntry);
    }

    private void orderEntryChanged() {
        // Hookup the order entry!
        setOrderEntry(orderEntryManager().getOrderEntry());
    }

    private void orderEntryUpdated() {
        setOrderEntry(orderEntryManager().getOrderEntry());
    }

    /**
     * The price text is redrawn as well as the arrows, because a switch to or from a market-like
     * type changes the price readout to or from the market text.
     */
    private void orderTypeChanged() {
        updateDisplayedPrice(orderEntry);
        updateOrderType(orderEntry);
    }

    /**
     * Old listeners come off before the field changes, so no callback fires for an entry the view
     * no longer shows. Passing null only detaches, and passing the same entry again rebuilds its
     * listeners.
     */
    private void setOrderEntry(OrderEntry orderEntry) {
        if (this.orderEntry != null) {
            this.limitPriceUpdater.off(this.orderEntry, OrderEntry.Property.limitPrice);
            this.limitPriceUpdater.tearDown();
            this.limitPriceUpdater = null;

            this.orderTypeUpdater.off(this.orderEntry, OrderEntry.Property.orderType);
            this.orderTypeUpdater.tearDown();
            this.orderTypeUpdater = null;
        }

        this.orderEntry = orderEntry;

        if (this.orderEntry != null) {
            // Each updater wraps a callback scheduled on the run loop. The explicit schedule()
            // queues one run right away, so the display matches the new entry without waiting for
            // a property change.
            this.limitPriceUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(this::limitPricedChanged));
            limitPriceUpdater.on(this.orderEntry, OrderEntry.Property.limitPrice);
            limitPriceUpdater.schedule();

            this.orderTypeUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(this::orderTypeChanged));
            orderTypeUpdater.on(this.orderEntry, OrderEntry.Property.orderType);
            orderTypeUpdater.schedule();
        }
    }

    /**
     * Update the limit price indicators to model the current limit price.
     */
    private void updateDisplayedPrice(OrderEntry orderEntry) {
        // Detached or empty state: a placeholder price and no label.
        if (orderEntry == null) {
            // Unload the internals!
            priceValue.setText("--");
            priceCreditDebit.setText(strBlank);
            return;
        }

        OrderType orderType = orderEntry.getOrderType();
        if (OrderType.MARKET_LIKE.contains(orderType)) {
            priceValue.setText(getContext().getString(R.string.mkt));
            priceCreditDebit.setText(strBlank);

            return;
        }

        // Without a limit cost, both texts keep their previous values. The price is formatted
        // against the manager's entry, not against the parameter.
        if (orderEntry.getLimitCost() == null) {
            return;
        }

        priceValue.setText(QuotePriceFormatter.format(orderEntry.getLimitPrice(),
                orderEntryManager().getOrderEntry()));

        // With no cost, the price is shown, but the credit/debit label keeps its earlier text and
        // color.
        if (orderEntry.getLimitCost().getEffect() == CostEffect.NO_COST) {
            return;
        }

        // Credit shows in the buy color and debit in the sell color; both come from getCostEffect,
        // while the checks above use getLimitCost.
        priceCreditDebit
                .setText(orderEntry.getCostEffect().isCredit() ? strCredit : strDebit);

        priceCreditDebit.setTextColor(orderEntry.getCostEffect().isCredit() ? colorBuy : colorSell);
    }

    /**
     * Dims and disables the arrows when the order type is market-like.
     */
    private void updateOrderType(OrderEntry orderEntry) {
        // A null entry changes nothing, so the arrows keep their last colors and alpha.
        if (orderEntry == null) {
            return;
        }

        boolean disabled = OrderType.MARKET_LIKE.contains(orderEntry.getOrderType());
        // Android skips a view's touch listener while the view is disabled, so market-like orders
        // also get no taps or long presses here.
        setEnabled(!disabled);

        decreaseArrow.setTextColor(disabled ? colorDisableSell : colorSell);
        increaseArrow.setTextColor(disabled ? colorDisableBuy : colorBuy);

        if (disabled) {
            // Half alpha on top of the disable colors dims the arrows.
            decreaseArrow.setAlpha(0.5f);
            increaseArrow.setAlpha(0.5f);
        } else {
            decreaseArrow.setAlpha(1f);
            increaseArrow.setAlpha(1f);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Follow changes of the manager's order entry.
        this.orderEntryUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(this::orderEntryChanged));
        orderEntryUpdater.on(orderEntryManager(), OrderEntryManager.Property.orderEntry);
        orderEntryUpdater.schedule();

        // The direct call binds the current entry at once. The scheduled orderEntryChanged run
        // binds it again, and setOrderEntry handles that by replacing the listeners.
        setOrderEntry(orderEntryManager().getOrderEntry());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The manager listener added on attach comes off here, and setOrderEntry(null) removes the
        // entry-level listeners.
        orderEntryUpdater.off(orderEntryManager(), OrderEntryManager.Property.orderEntry);
        orderEntryUpdater.tearDown();
        setOrderEntry(null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Autosizing runs only when the bounds change, not on every layout pass.
        if (!changed) {
            return;
        }

        TextViewUtil.autoSize(priceValue, 30);
    }

    /**
     * Trampoline used by the gesture listener to step the price down.
     */
    static void stepPriceDown(CompactPriceMutatorView that) {
        that.decrementPrice();
    }

    /**
     * Trampoline used by the gesture listener to step the price up.
     */
    static void stepPriceUp(CompactPriceMutatorView that) {
        that.incrementPrice();
    }

    /**
     * Each getter resolves its Lazy on call; the first get() builds the instance, so nothing is
     * created until the view needs it.
     */
    protected OrderEntryPricingState orderEntryPricingState() { return orderEntryPricingState.get(); }
    protected OrderEntryMutationHelper orderEntryMutationHelper() { return orderEntryMutationHelper.get(); }
    protected OrderEntryManager orderEntryManager() { return orderEntryManager.get(); }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Consuming the down event keeps the rest of the gesture coming to this view.
            return true;
        }

        /**
         * A tap at or left of the midpoint steps down, and anything right of it steps up.
         * getWidth() / 2 is integer division, so for width 201 the split is 100: x = 100.0 steps
         * down and x = 100.5 steps up.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Figure out where x is!
            if (e.getX() <= getWidth() / 2) {
                CompactPriceMutatorView.stepPriceDown(CompactPriceMutatorView.this);
            } else {
                CompactPriceMutatorView.stepPriceUp(CompactPriceMutatorView.this);
            }

            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Otto delivers the event to the bus's registered subscribers; the view itself does
            // nothing more with a long press.
            bus.post(new PriceLongPressEvent());
        }
    }
}

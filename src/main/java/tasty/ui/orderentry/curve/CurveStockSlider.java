/*
 * Keeps the curve-view state of an order's stock leg: its price position, a formatted price label,
 * its visibility, and its position and indicator types taken from the leg's action. Setting a new
 * stock leg rewires subscriptions by dropping the old quote and observers, subscribing to the new
 * leg's order entry and underlying quote, and scheduling a price update. The price shown is the
 * limit price for a single-leg order whose limit is locked, and otherwise the quote's last price.
 * Dragging is allowed only on a single-leg order that is not being edited; it locks the limit
 * price and turns pixel offsets into step-normalized limit prices, which reach the label through
 * the limitPrice observation.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.WeakObserver;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.util.QuotePriceFormatter;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.common.util.NumberUtil;
import tasty.runloop.RunLoop;

/**
 * Slider state for the stock leg on the curve view; dragging it adjusts the order's limit price.
 */
@Reusable
public class CurveStockSlider extends CurveLegSlider implements CurveDraggableSlider {

    public enum Property implements Key {
        priceText,
        stockLeg
    }

    /**
     * Registered on legs through weakActionObserver, and also called directly after each leg
     * change; with no leg, both types become null.
     */
    private final Observer<ChangeEvent> actionObserver = event -> {
        OrderEntryLeg stockLeg = getStockLeg();

        setPositionType(stockLeg != null ? stockLeg.getPositionType() : null);
        setIndicatorType(stockLeg != null ? stockLeg.isLong() : null);
    };

    private final WeakObserver<ChangeEvent> weakActionObserver = new WeakObserver<>(actionObserver);
    private final OrderEntryManager orderEntryManager;
    private final CurveTicksState curveTicksState;
    private final QuoteService quoteService;
    private final BouleReadOnlyWrapperProperty<String> priceText = new BouleReadOnlyWrapperProperty<>(this, Property.priceText);
    private final BouleReadOnlyWrapperProperty<OrderEntryLeg> stockLeg = new BouleReadOnlyWrapperProperty<>(this, Property.stockLeg);
    private final OrderEntryPricingState orderEntryPricingState;
    private final RunLoopUpdater priceUpdater;
    /**
     * The quote subscribed for the current leg, or null when there is no leg.
     */
    private UnderlyingQuote underlyingQuote;

    @Inject
    public CurveStockSlider(OrderEntryManager orderEntryManager,
                            CurveVisibleState graphVisibleState,
                            CurveTicksState curveTicksState,
                            OrderEntryPricingState orderEntryPricingState,
                            QuoteService quoteService,
                            RunLoop runLoop) {

        super(runLoop, graphVisibleState, curveTicksState);

        this.orderEntryManager = orderEntryManager;
        this.orderEntryPricingState = orderEntryPricingState;
        this.curveTicksState = curveTicksState;
        this.quoteService = quoteService;

        // updatePrice runs only through this updater, which is triggered by limit price, order
        // type and last-price changes and by schedule().
        priceUpdater = RunLoopUpdater.wrap(
                runLoop.scheduleOnce(()-> updatePrice()));
        registerForTearDown(priceUpdater);

        stockLeg.addListener((oldValue, newValue) -> {
            handleStockLegChange(oldValue, newValue);
        });

        // With no stock leg set yet, this yields not visible.
        updateVisible(graphVisibleState.getCurrentMode());
    }

    /**
     * Returns NaN for an empty order entry or a missing quote. Example: a single-leg order with a
     * locked limit of 101.5 returns 101.5, whatever the last price.
     */
    public static double determinePriceOfStockLeg(OrderEntry orderEntry,
                                                  OrderEntryPricingState orderEntryPricingState,
                                                  UnderlyingQuote underlyingQuote) {

        if(OrderEntryUtil.isEmpty(orderEntry) || underlyingQuote == null) {
            return Double.NaN;
        }

        // In single leg mode with a locked limit price, use the limit price.
        if (orderEntry.isSingleLeg() && orderEntryPricingState.isLimitPriceLocked()) {
            return orderEntry.getLimitPrice();
        }

        return underlyingQuote.getLast();
    }

    /**
     * Prefixes the formatted price with an at sign.
     */
    public static String formatPriceText(double price, Security security) {
        return '@' + QuotePriceFormatter.format(price, security);
    }

    /**
     * Old subscriptions are removed before new ones are added, so the updater never watches two
     * quotes or two order entries at once. The new leg's quote is cast to UnderlyingQuote, so
     * QuoteService must return that type for an underlying security.
     */
    private void handleStockLegChange(OrderEntryLeg oldValue, OrderEntryLeg newValue) {
        if(underlyingQuote != null) {
            priceUpdater.off(underlyingQuote, Quote.Property.last);
            quoteService.unsubscribeQuote(underlyingQuote);
            underlyingQuote = null;
        }

        if(oldValue != null) {
            priceUpdater.off(oldValue.getOrderEntry(), OrderEntry.Property.limitPrice, OrderEntry.Property.orderType);
            oldValue.removeObserver(OrderEntryLeg.Property.action, weakActionObserver);
        }

        if(newValue != null) {
            priceUpdater.on(newValue.getOrderEntry(), OrderEntry.Property.limitPrice, OrderEntry.Property.orderType);
            underlyingQuote = (UnderlyingQuote) quoteService.getQuote(newValue.getUnderlyingSecurity());
            priceUpdater.on(underlyingQuote, Quote.Property.last);
            newValue.addObserver(OrderEntryLeg.Property.action, weakActionObserver);
        }

        updateVisible(curveVisibleState.getCurrentMode());
        priceUpdater.schedule();
        // Runs the action logic directly so the types match the new leg, or become null, without
        // waiting for an action change.
        actionObserver.observe(null);
    }

    private void setPriceText(String priceText) {
        this.priceText.set(priceText);
    }

    /**
     * A NaN price still goes to setPricePosition, and the label becomes an empty string.
     */
    private void updatePrice() {
        double price = determinePriceOfStockLeg(orderEntryManager.getOrderEntry(), orderEntryPricingState, underlyingQuote);
        setPricePosition(price);
        setPriceText(Double.isNaN(price) ? "" : formatPriceText(price, orderEntryManager.getUnderlyingSecurity()));
    }

    @Override
    protected boolean determineIsVisible(ExpirationVisibilityMode mode) {
        return getStockLeg() != null && mode == ExpirationVisibilityMode.LEGS;
    }

    public String getPriceText() {
        return priceText.get();
    }

    public OrderEntryLeg getStockLeg() {
        return stockLeg.get();
    }

    @Override
    public boolean isDraggable() {
        // Assumes the manager always has an order entry.
        return orderEntryManager.getOrderEntry().isSingleLeg() && !orderEntryManager.isEditOrder();
    }

    @Override
    public void onDragEnd() {
        curveVisibleState.setOrderLegDragging(false);
    }

    /**
     * Returns false without locking anything when dragging is not allowed.
     */
    @Override
    public boolean onDragStart() {
        if(!isDraggable()) {
            return false;
        }

        orderEntryPricingState.setLimitPriceLocked(true);
        curveVisibleState.setOrderLegDragging(true);
        return true;
    }

    @Override
    public boolean onDragging(double pixelOffset) {
        // Offsets rejected by NumberUtil.isFiniteNonZero, and non-draggable states, leave the
        // limit price unchanged.
        if (!isDraggable() || !NumberUtil.isFiniteNonZero(pixelOffset)) {
            return false;
        }
        final double price = curveTicksState.getRulerRange().pixelOffsetToPriceByCell(
                pixelOffset, curveVisibleState.getColumnWidth());
        final PriceStepConfig priceStepConfig = orderEntryPricingState.getPriceStepConfig();
        final OrderEntry orderEntry = orderEntryManager.getOrderEntry();

        // The raw price is snapped by the price step config before it becomes the limit price, and
        // that change reaches updatePrice through the limitPrice observation.
        orderEntry.setLimitPrice(priceStepConfig.normalizeStep(price, orderEntry));
        return true;
    }

    public ReadOnlyProperty<String> priceTextProperty() {
        return priceText.getReadOnlyProperty();
    }

    /**
     * The stockLeg listener set in the constructor reacts to each new value by rewiring
     * subscriptions.
     */
    void setStockLeg(OrderEntryLeg stockLeg) {
        this.stockLeg.set(stockLeg);
    }

    public ReadOnlyProperty<OrderEntryLeg> stockLegProperty() {
        return stockLeg.getReadOnlyProperty();
    }

}

/*
 * Moves an order ticket through its visual states (NEW or EDIT, then CONFIRMATION, then back) and
 * keeps the shared entry state in step. beginConfirmation locks the price, runs the subclass
 * preflight and can keep confirm disabled for a configured pause. cancel, a failed placeOrder or a
 * successful one then restore the ticket. A priceLocked observer links these paths: unlocking the
 * price from anywhere abandons a pending confirmation and asks the subclass to reset the price.
 * edit and duplicate start from clear() and then fill the state from an existing order, while
 * subclasses supply validation, copying, preflight and sending.
 */
package tasty.ui.orderentry;

import com.cylania.boule.TearDownable;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.preference.ui.OrderEntryViewPreferences;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.TradeSession;
import com.cylania.util.OrderEntryFormatUtil;
import com.cylania.util.PriceFormatter;
import com.cylania.util.RequestState;

import tasty.common.util.Tuple;
import tasty.runloop.RunLoop;

public abstract class AbstractOrderEntryManager<O, T, S extends CommonOrderEntryState<O>>
        implements TearDownable {

    protected final RunLoop runLoop;
    protected final AppSession appSession;
    protected final TradeSession tradeSession;
    protected final QuoteService quoteService;

    protected final S entryState;
    /**
     * True when the price was already locked before review began. cancel and placeOrder then leave
     * that lock in place instead of undoing the lock that review applied.
     */
    protected boolean priceLockedBeforeReview = false;
    /**
     * Set to true by edit and duplicate once the state has been filled, and back to false by
     * clear.
     */
    protected boolean setupForEditOrDuplicate = false;

    public AbstractOrderEntryManager(RunLoop runLoop, AppSession appSession,
                                     TradeSession tradeSession, QuoteService quoteService, S entryState) {
        this.runLoop = runLoop;
        this.appSession = appSession;
        this.tradeSession = tradeSession;
        this.quoteService = quoteService;
        this.entryState = entryState;
        // Runs on changes to priceLocked. When the new value is unlocked, any confirmation under
        // way is abandoned and the price goes back to the subclass's unlocked value.
        entryState.addObserver(CommonOrderEntryState.Property.priceLocked, e -> {
            if (!entryState.isPriceLocked()) {
                // Cancel any WIP orders that are based off of this price
                cancel();
                resetPriceToUnlockedValue();
            }
        });
    }

    protected abstract PreflightResult preflight();

    protected abstract void resetPriceToUnlockedValue();

    /**
     * A second call while already in CONFIRMATION returns early. Without this, the saved lock flag
     * would be overwritten with the lock this method applied itself, and cancel would then keep
     * the price locked.
     */
    public void beginConfirmation() {
        if (entryState.getVisualState() == OrderEntryVisualState.CONFIRMATION) {
            return;
        }
        if (entryState.isPriceLocked()) {
            priceLockedBeforeReview = true;
        } else {
            priceLockedBeforeReview = false;
            entryState.setPriceLocked(true);
        }
        entryState.setVisualState(OrderEntryVisualState.CONFIRMATION);
        PreflightResult result = preflight();
        entryState.setPreflightResult(result);
        // Cleared first so that a pause of 0 or less leaves confirm enabled at once. For example,
        // a pause of 0 skips the branch below, while any positive value keeps confirm disabled
        // until the run loop fires the delayed task.
        entryState.setConfirmDisabledByTime(false);
        int delay = getOrderEntryViewPreferences().getConfirmationPauseLength();
        if (delay > 0) {
            entryState.setConfirmDisabledByTime(true);
            runLoop.later(delay, () -> {
                entryState.setConfirmDisabledByTime(false);
            });
        }
    }

    public void cancel() {
        // Only a pending confirmation can be cancelled. In NEW or EDIT this returns without
        // touching the lock, which also makes the call from the priceLocked observer harmless
        // outside review.
        if (entryState.getVisualState() != OrderEntryVisualState.CONFIRMATION) {
            return;
        }
        if (!priceLockedBeforeReview) {
            entryState.setPriceLocked(false);
        }
        entryState.setPreflightResult(null);
        entryState.setErrorMessage(null);
        // Returns to EDIT when editing an existing order and to NEW otherwise, so the ticket keeps
        // its mode after review.
        entryState.setVisualState(entryState.isEdit() ? OrderEntryVisualState.EDIT
                : OrderEntryVisualState.NEW);
    }

    public void clear() {
        setupForEditOrDuplicate = false;
        priceLockedBeforeReview = false;
        // The visual state becomes NEW before the price is unlocked below. If that unlock reaches
        // the priceLocked observer, its cancel() therefore returns at once and only
        // resetPriceToUnlockedValue takes effect.
        entryState.setVisualState(OrderEntryVisualState.NEW);
        entryState.setPreflightResult(null);
        entryState.setErrorMessage(null);
        entryState.setPriceLocked(false);
        entryState.setOriginalOrderStatus(null);
    }

    protected OrderEntryViewPreferences getOrderEntryViewPreferences() {
        return appSession.getOrderEntryViewPreferences();
    }

    /**
     * Throws IllegalArgumentException, with no message, when the subclass rejects the entry.
     * Otherwise it starts from a cleared state, copies the entry in and locks its price, leaving
     * the ticket in NEW rather than EDIT.
     */
    public void duplicate(T originalOrderEntry) {
        if (!isValidOriginalOrderEntry(originalOrderEntry)) {
            throw new IllegalArgumentException();
        }
        clear();
        updateEntryStateWithOriginalOrderEntry(originalOrderEntry);
        entryState.setPriceLocked(true);
        setupForEditOrDuplicate = true;
    }

    protected abstract boolean isValidOriginalOrderEntry(T originalOrderEntry);

    protected abstract void updateEntryStateWithOriginalOrderEntry(
            T originalOrderEntry);

    public String formatLimitPrice(OrderEntry orderEntry) {
        return OrderEntryFormatUtil.formatLimitPrice(entryState.getPriceFormatter(), orderEntry);
    }

    public String formatLimitPrice(double limit, OrderType orderType) {
        return OrderEntryFormatUtil.formatLimitPrice(entryState.getPriceFormatter(), limit, orderType);
    }

    public String formatPrice(double price) {
        return OrderEntryFormatUtil.formatPrice(entryState.getPriceFormatter(), price);
    }

    /**
     * Normalises typed price text by parsing it with the current formatter and rendering it again,
     * and returns both the new text and its numeric value. If no formatter is set, the text comes
     * back unchanged, paired with NaN.
     */
    protected Tuple<String, Double> formatPriceText(String text) {
        PriceFormatter priceFormatter = entryState.getPriceFormatter();
        if (priceFormatter == null) {
            return Tuple.of(text, Double.NaN);
        }
        double dblValue = priceFormatter.toDouble(text, null);
        String formatted = priceFormatter.toString(dblValue, null);
        return Tuple.of(formatted, dblValue);
    }

    public String formatStopPrice(OrderEntry orderEntry) {
        return OrderEntryFormatUtil.formatStopPrice(entryState.getPriceFormatter(), orderEntry);
    }

    /**
     * Same setup as duplicate, but it also records the original status on the state and switches
     * the ticket to EDIT.
     */
    public void edit(O originalOrderStatus) {
        if (!isValidOriginalOrderStatus(originalOrderStatus)) {
            throw new IllegalArgumentException();
        }
        clear();
        updateEntryStateWithOriginalOrderStatus(originalOrderStatus);
        entryState.setOriginalOrderStatus(originalOrderStatus);
        entryState.setVisualState(OrderEntryVisualState.EDIT);
        entryState.setPriceLocked(true);
        setupForEditOrDuplicate = true;
    }

    protected abstract void updateEntryStateWithOriginalOrderStatus(O originalOrderStatus);

    public S getEntryState() {
        return entryState;
    }

    public RequestState placeOrder() {
        return placeOrder(false);
    }

    /**
     * Marks the order as in flight until the request completes. On success the ticket is cleared
     * and handleOrderComplete runs. On failure it returns to CONFIRMATION and shows the request's
     * detailed status as the error message.
     */
    public RequestState placeOrder(boolean force) {
        entryState.setOrderInFlight(true);
        RequestState requestState = sendOrder(force);
        requestState.addCompleteListener(p -> {
            entryState.setOrderInFlight(false);
            if (p.isLoaded()) {
                // The visual state is still CONFIRMATION at this point. If the unlock reaches the
                // priceLocked observer, that observer runs cancel() and resetPriceToUnlockedValue
                // before clear() below resets everything.
                if (!priceLockedBeforeReview) {
                    entryState.setPriceLocked(false);
                }
                clear();
                handleOrderComplete();
            } else {
                entryState.setVisualState(OrderEntryVisualState.CONFIRMATION);
                entryState.setErrorMessage(p.getDetailedStatus());
            }
        });
        return requestState;
    }

    /**
     * Hook called after a successful placement has already cleared the state; by default it does
     * nothing.
     */
    protected void handleOrderComplete() {

    }

    protected abstract RequestState sendOrder(boolean force);

    /**
     * Same as placeOrder, but passes force=true through to sendOrder; what forcing changes is
     * decided by the subclass.
     */
    public RequestState forceOrder() {
        return placeOrder(true);
    }

    protected abstract boolean isValidOriginalOrderStatus(O originalOrderStatus);
}

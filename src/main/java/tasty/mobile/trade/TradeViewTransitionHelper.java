/*
 * Builds TradeViewTransitionContext values that tell a trade screen which security, order entry
 * mode and secondary mode to show, after putting the shared OrderEntryManager,
 * OrderEntryLoadingState, futures roll manager and bracket manager into the right state. Most
 * public entry points hand work to a manager method that returns a RequestState, and
 * handleTransition adapts it into a WrappedRequestState that resolves to the manager's current
 * order entry once loading completes. The trade paths choose STOCK or an option mode from the
 * session's saved preference and write the chosen mode back, so the next trade opens in the same
 * mode. A context can come back before its order entry is loaded, so callers must wait on its
 * ready state instead of reading the entry at once.
 */
package tasty.mobile.trade;

import static com.cylania.orderEntry.model.OrderEntryMode.STOCK;
import static com.cylania.trade.model.Action.BUY;
import static tasty.mobile.trade.TradeViewTransitionContext.SecondaryOrderEntryMode.NONE;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cylania.model.SymbolSearchResult;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.OrderEntryMode;
import com.cylania.preference.ui.OrderEntryViewPreferences;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.BelongsToAccount;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.service.OptionChainService;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.util.TradableUtil;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import tasty.common.Percent;
import tasty.common.Quantity;
import tasty.mobile.trade.TradeViewTransitionContext.SecondaryOrderEntryMode;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryState;
import tasty.ui.orderentry.table.ProTableExpirationEntry;
import tasty.ui.orderentry.table.ProTableManager;

/**
 * Dagger may cache and share one instance; the class keeps no state of its own beyond the injected
 * collaborators, which all methods below read and change.
 */
@Reusable
public class TradeViewTransitionHelper {

    /**
     * The shared order entry owner: methods here reset it, set it to null, remove legs from it,
     * and read its current entry when a load completes.
     */
    private final OrderEntryManager orderEntryManager;
    private final OrderEntryLoadingState orderEntryLoadingState;
    private final AppSession appSession;
    private final FuturesRollEntryManager futuresRollEntryManager;
    private final BracketOrderEntryManager bracketOrderEntryManager;
    private final OptionChainService optionChainService;
    private final ProTableManager proTableManager;

    /**
     * Removes the lone stock leg only when the entry holds nothing but stock, so an option trade
     * opened over a stock-only entry starts without that leg; mixed and option entries are left as
     * they are.
     */
    private void clearStockOnlyOrder(OrderEntry orderEntry) {
        if (!orderEntry.isStockOnly()) {
            return;
        }
        OrderEntryLeg stockEntry = SecurityEntriesUtil.getStockEntry(orderEntry.getLegs());
        orderEntryManager.removeLeg(stockEntry);
    }

    /**
     * Used both when options are unavailable for the underlying and when its loaded option chain
     * turns out to be empty.
     */
    private static String getOptionTradeErrorMessage(Security security) {
        return "Options not found for " + TwSymbolUtil.INSTANCE.translate(security) +
                ", please select a different action or check your network connection";
    }

    /**
     * Any option leg among the entries selects the preferred option mode; an all-stock list, or an
     * empty one, gives STOCK.
     */
    private <T extends SecurityEntry> OrderEntryMode getOrderEntryMode(List<T> entries) {
        return SecurityEntriesUtil.hasOptions(entries) ? getPreferredOptionTradeMode() : STOCK;
    }

    /**
     * STOCK is not an option mode, so a saved STOCK preference becomes TABLE here, while any other
     * saved mode is kept as it is.
     */
    private OrderEntryMode getPreferredOptionTradeMode() {
        OrderEntryMode preferredMode = getPreferredOrderEntryMode();
        return preferredMode == STOCK ? OrderEntryMode.TABLE : preferredMode;
    }

    /**
     * With no view preferences in the session the mode falls back to TABLE, so callers never get
     * null from here.
     */
    private OrderEntryMode getPreferredOrderEntryMode() {
        OrderEntryViewPreferences viewPreferences = appSession.getOrderEntryViewPreferences();
        if (viewPreferences == null) {
            return OrderEntryMode.TABLE;
        }
        return viewPreferences.getInitialOrderEntryMode();
    }

    /**
     * The asset type is turned into display text through the SECURITY text bundle before the
     * message is built.
     */
    private static String getUnsupportedSecurityErrorMessage(Security security) {
        String securityType = TextBundle.SECURITY.getNestedText(security.getAssetType());
        return TwSymbolUtil.INSTANCE.translate(security) + " is a " + securityType + " and cannot be traded";
    }

    /**
     * Empty entries give an error context on a placeholder stock and no listener is added.
     * Otherwise the context takes its underlying from the first entry and its mode from whether
     * any entry is an option, and its ready state follows the given manager request.
     */
    private <T extends SecurityEntry> TradeViewTransitionContext handleTransition(List<T> entries, RequestState requestState) {
        WrappedRequestState<OrderEntry> outerRequestState = new WrappedRequestState<>();
        if (entries.isEmpty()) {
            return TradeViewTransitionContext.createError(Security.stock("Invalid"), STOCK, "No securities are selected");
        }
        // The order entry is read from the manager when the request completes, not now, so the
        // context gets the entry the manager built; a failed request passes its error message
        // through.
        requestState.addCompleteListener(newInnerState -> {
            if (newInnerState.isLoaded()) {
                outerRequestState.setLoaded(orderEntryManager.getOrderEntry());
            } else {
                outerRequestState.setErrorMessage(newInnerState.getErrorMessage());
            }
        });
        return TradeViewTransitionContext.createWithoutStrategy(
                entries.get(0).getUnderlyingSecurity(),
                getOrderEntryMode(entries),
                outerRequestState);
    }

    /**
     * If the roll state already has a limit cost, the ready state is loaded at once with the
     * converted entry; otherwise it waits for the next limitCost change. Both paths show STOCK
     * with the FUTURES_ROLL secondary mode and record the underlying as the one being loaded.
     */
    private TradeViewTransitionContext prepareFuturesRollContext(Security underlyingSecurity) {
        WrappedRequestState<OrderEntry> orderEntryState = new WrappedRequestState<>();
        FuturesRollEntryState entryState = futuresRollEntryManager.getEntryState();
        if (entryState.getLimitCost() != null) {
            orderEntryState.setLoaded(entryState.toOrderEntry());
            orderEntryLoadingState.setUnderlyingSecurity(underlyingSecurity);
            return TradeViewTransitionContext.createWithSecondaryMode(
                    underlyingSecurity,
                    STOCK,
                    SecondaryOrderEntryMode.FUTURES_ROLL,
                    orderEntryState
            );
        }
        // Only one limitCost change is observed: if the cost is still null then, the ready state
        // fails with an error instead of waiting further.
        entryState.addObserverOnce(FuturesRollEntryState.Property.limitCost, event -> {
            if (entryState.getLimitCost() != null) {
                orderEntryState.setLoaded(entryState.toOrderEntry());
                orderEntryLoadingState.setUnderlyingSecurity(underlyingSecurity);
            } else {
                orderEntryState.setErrorMessage("An error occurred when loading the order entry, please try again");
            }
        });
        return TradeViewTransitionContext.createWithSecondaryMode(
                underlyingSecurity,
                STOCK,
                SecondaryOrderEntryMode.FUTURES_ROLL,
                orderEntryState
        );
    }

    /**
     * Does nothing without view preferences, which fits the TABLE fallback used when reading the
     * mode.
     */
    private void setPreferredOrderEntryMode(OrderEntryMode orderEntryMode) {
        OrderEntryViewPreferences viewPreferences = appSession.getOrderEntryViewPreferences();
        if (viewPreferences == null) {
            return;
        }
        viewPreferences.setInitialOrderEntryMode(orderEntryMode);
    }

    /**
     * Order of choice: a STOCK preference on a tradable underlying trades stock; else a possible
     * option chain trades options; else a tradable underlying trades stock; else an error.
     * Example: preference TABLE, mightHaveOptions false, tradable underlying gives the stock
     * trade; preference STOCK, untradable underlying with options gives the option trade.
     */
    private TradeViewTransitionContext tradePreferredMode(
            Security security,
            boolean isSearch,
            boolean mightHaveOptions
    ) {
        OrderEntryMode preferredMode = getPreferredOrderEntryMode();
        if (preferredMode == STOCK && TradableUtil.isUnderlyingTradable(security)) {
            return tradeUnderlying(security, isSearch);
        }
        if (mightHaveOptions) {
            return tradeOption(security, isSearch, false);
        }
        boolean isUnderlyingTradable = TradableUtil.isUnderlyingTradable(security);
        if (isUnderlyingTradable) {
            return tradeUnderlying(security, isSearch);
        }
        return TradeViewTransitionContext.createError(security, preferredMode, getUnsupportedSecurityErrorMessage(security));
    }

    /**
     * Same choice as tradePreferredMode, except that whether options exist is learned from the
     * option chain service, so the context itself is delivered through the returned request state.
     */
    private WrappedRequestState<TradeViewTransitionContext> tradePreferredModeAsync(
            Security security,
            boolean isSearch
    ) {
        WrappedRequestState<TradeViewTransitionContext> requestState = new WrappedRequestState<>();
        OrderEntryMode preferredMode = getPreferredOrderEntryMode();
        // The stock shortcut needs no chain lookup, so the request state is loaded before it is
        // returned.
        if (preferredMode == STOCK && TradableUtil.isUnderlyingTradable(security)) {
            requestState.setLoaded(tradeUnderlying(security, isSearch));
            return requestState;
        }
        OptionChain optionChain = optionChainService.getForUnderlyingSecurity(security);
        optionChain.addCompleteListener(innerRequestState -> {
            // Only a non-empty chain leads to the option trade; an empty chain falls through to
            // stock, then to the error.
            if (!optionChain.isEmpty()) {
                requestState.setLoaded(tradeOption(security, isSearch, false));
                return;
            }
            boolean isUnderlyingTradable = TradableUtil.isUnderlyingTradable(security);
            if (isUnderlyingTradable) {
                requestState.setLoaded(tradeUnderlying(security, isSearch));
                return;
            }
            // The preferred mode is read again when the chain completes, so a preference changed
            // in the meantime is what the error context shows.
            requestState.setLoaded(TradeViewTransitionContext.createError(
                    security,
                    getPreferredOrderEntryMode(),
                    getUnsupportedSecurityErrorMessage(security)
            ));
        });
        return requestState;
    }

    @NonNull
    public TradeViewTransitionContext closePositionEntries(@NonNull List<PositionEntry> closePositionEntries) {
        // The current order entry is cleared before the manager builds the closing order from
        // these positions.
        orderEntryManager.setOrderEntry(null);
        return handleTransition(closePositionEntries, orderEntryManager.closePositionEntriesOrAddToCurrentEntry(closePositionEntries));
    }

    /**
     * Unlike closePositionEntries and the order chain variant, this does not clear the current
     * order entry first.
     */
    @NonNull
    public TradeViewTransitionContext closePositionEntryAtProfit(
            @NonNull Percent profitTarget,
            @NonNull List<PositionEntry> closePositionEntries) {
        return handleTransition(closePositionEntries, orderEntryManager.closePositionEntriesAtProfit(profitTarget, closePositionEntries));
    }

    /**
     * Clears the current entry, then passes the optional profit target, per position quantities
     * and credit or debit costs to the manager unchanged.
     */
    @NonNull
    public TradeViewTransitionContext closePositionEntriesAtProfitWithOrderChain(@Nullable Percent profitTarget, @NonNull List<PositionEntry> closePositionEntries, @Nullable Map<PositionEntry, Quantity> populateQuantities, @Nullable Cost credit, @Nullable Cost debit) {
        orderEntryManager.setOrderEntry(null);
        return handleTransition(closePositionEntries, orderEntryManager.closePositionEntriesAtProfit(profitTarget, closePositionEntries, populateQuantities, credit, debit));
    }

    @NonNull
    public TradeViewTransitionContext closePositionEntryAtProfit(
            @NonNull Percent profitTarget,
            @NonNull List<PositionEntry> closePositionEntries,
            @NonNull Map<PositionEntry, Quantity> overrideQuantityMap) {
        // Same as the two-argument overload, but with a quantity map that the manager receives
        // with the positions.
        return handleTransition(closePositionEntries, orderEntryManager.closePositionEntriesAtProfit(profitTarget, closePositionEntries, overrideQuantityMap));
    }

    @NonNull
    public TradeViewTransitionContext duplicateOrder(@NonNull OrderStatus orderStatus) {
        return handleTransition(orderStatus.getEntryLegs(), orderEntryManager.duplicateOrder(orderStatus));
    }

    @NonNull
    public TradeViewTransitionContext duplicatePublicOrder(@NonNull Order order) {
        return handleTransition(order.getEntryLegs(), orderEntryManager.duplicatePublicOrder(order));
    }

    /**
     * The context is prepared before edit runs, so a limitCost change made by the edit reaches the
     * once observer; if a limit cost is already present, the ready state holds the entry converted
     * before the edit.
     */
    @NonNull
    public TradeViewTransitionContext editFuturesRoll(@NonNull OrderStatus orderStatus) {
        TradeViewTransitionContext context = prepareFuturesRollContext(orderStatus.getUnderlyingSecurity());
        futuresRollEntryManager.edit(orderStatus);
        return context;
    }

    @NonNull
    public TradeViewTransitionContext editOrder(@NonNull OrderStatus orderStatus) {
        return handleTransition(orderStatus.getEntryLegs(), orderEntryManager.editOrder(orderStatus));
    }

    /**
     * The manager adds the clone's legs or resets; the ready state resolves to the manager's
     * current entry, not to the clone, while the mode is taken from the clone's legs.
     */
    @NonNull
    public TradeViewTransitionContext openOrderEntry(
            @NonNull OrderEntry clonedOrderEntry,
            @NonNull BelongsToAccount belongsToAccount
    ) {
        WrappedRequestState<OrderEntry> requestState = new WrappedRequestState<>();
        orderEntryManager.addOrderLegsOrReset(
                clonedOrderEntry,
                belongsToAccount
        ).addCompleteListener(newInnerState -> {
            if (newInnerState.isLoaded()) {
                requestState.setLoaded(orderEntryManager.getOrderEntry());
            } else {
                requestState.setErrorMessage(newInnerState.getErrorMessage());
            }
        });
        return TradeViewTransitionContext.createWithoutStrategy(
                clonedOrderEntry.getUnderlyingSecurity(),
                getOrderEntryMode(clonedOrderEntry.getLegs()),
                requestState
        );
    }

    @NonNull
    public TradeViewTransitionContext oppositeOrder(@NonNull OrderStatus orderStatus) {
        return handleTransition(orderStatus.getEntryLegs(), orderEntryManager.oppositeOrder(orderStatus));
    }

    @NonNull
    public TradeViewTransitionContext rollPositionEntries(@NonNull List<PositionEntry> rollPositionEntries) {
        return handleTransition(rollPositionEntries, orderEntryManager.rollPositionEntries(rollPositionEntries));
    }

    /**
     * Wraps the single position in a list and defers to the list version, which picks the single
     * position manager call.
     */
    @NonNull
    public TradeViewTransitionContext startBracketOrder(@NonNull PositionEntry positionEntry) {
        return startBracketOrder(Collections.singletonList(positionEntry));
    }

    @NonNull
    public TradeViewTransitionContext startBracketOrder(@NonNull List<PositionEntry> positionEntries) {
        // Checked first because startNewTrade reads the first position and would throw on an empty
        // list.
        if (positionEntries.isEmpty()) {
            return TradeViewTransitionContext.createError(Security.stock("Unknown").getUnderlyingSecurity(), getPreferredOrderEntryMode(), "You cannot create a bracket order with empty positions");
        }
        // The bracket start is chained on the plain trade's ready state, so it runs on top of the
        // order entry that trade sets up.
        TradeViewTransitionContext tradeViewTransitionContext = startNewTrade(positionEntries);
        WrappedRequestState<OrderEntry> originalTransition = tradeViewTransitionContext.getReadyState();
        WrappedRequestState<OrderEntry> outerRequestState = new WrappedRequestState<>();
        RequestState bracketRequestState;
        // One position goes to the bracket manager's single position overload, several go to its
        // list overload.
        if (positionEntries.size() == 1) {
            bracketRequestState = originalTransition.thenComposeLegacy(fromState -> bracketOrderEntryManager.startBracketOrder(positionEntries.get(0)));
        } else {
            bracketRequestState = originalTransition.thenComposeLegacy(fromState -> bracketOrderEntryManager.startBracketOrder(positionEntries));
        }
        bracketRequestState.addCompleteListener(newInnerState -> {
            // on success the original order entry is reported as loaded; otherwise the error is passed on
            if (newInnerState.isLoaded()) {
                outerRequestState.setLoaded(originalTransition.getValue());
            } else {
                outerRequestState.setErrorMessage(newInnerState.getErrorMessage());
            }
        });
        return TradeViewTransitionContext.createWithSecondaryMode(
                tradeViewTransitionContext.getUnderlying(),
                tradeViewTransitionContext.getOrderEntryMode(),
                SecondaryOrderEntryMode.BRACKET,
                outerRequestState
        );
    }

    /**
     * canRoll is checked before anything is changed, so a refused roll leaves the manager state as
     * it was.
     */
    @NonNull
    public TradeViewTransitionContext startFuturesRoll(@NonNull PositionEntry positionEntry) {
        Security underlyingSecurity = positionEntry.getUnderlyingSecurity();
        if (!futuresRollEntryManager.canRoll(positionEntry)) {
            return TradeViewTransitionContext.createError(
                    underlyingSecurity,
                    STOCK,
                    "You cannot roll this futures contract"
            );
        }
        // Prepared before startRoll so the limitCost observer is registered before the roll
        // starts.
        TradeViewTransitionContext tradeViewTransitionContext = prepareFuturesRollContext(underlyingSecurity);
        futuresRollEntryManager.startRoll(positionEntry);
        return tradeViewTransitionContext;
    }

    @NonNull
    public TradeViewTransitionContext startNewTrade(@NonNull List<PositionEntry> positionEntries) {
        // Throws IndexOutOfBoundsException on an empty list, since the first position gives the
        // underlying.
        Security underlying = positionEntries.get(0).getUnderlyingSecurity();
        orderEntryLoadingState.setUnderlyingSecurity(underlying);
        // Records the underlying and resets the manager states before either path runs, so they do
        // not build on a previous trade.
        orderEntryManager.resetStates();
        boolean hasOptions = SecurityEntriesUtil.hasOptions(positionEntries);
        // Option positions open the option trade with expanded expirations collapsed; all-stock
        // positions open a BUY stock trade; neither path is marked as a search.
        return hasOptions ?
                tradeOption(underlying, true) :
                tradeUnderlying(underlying);
    }

    @NonNull
    public TradeViewTransitionContext trade(@NonNull SymbolSearchResult searchResult) {
        // A search result passes isSearch false and uses the result's own options flag instead of
        // looking up option availability.
        return tradePreferredMode(searchResult.getSecurity(), false, searchResult.hasOptions());
    }

    @NonNull
    public TradeViewTransitionContext trade(@NonNull Security security) {
        // Unlike the search result overload, this passes isSearch true and asks TradableUtil
        // whether options are available.
        return tradePreferredMode(security, true, TradableUtil.areOptionsAvailable(security));
    }

    /**
     * Passes isSearch false; the result arrives through the returned request state once the option
     * chain lookup completes.
     */
    public WrappedRequestState<TradeViewTransitionContext> tradeAsync(@NonNull Security security) {
        return tradePreferredModeAsync(security, false);
    }

    @NonNull
    public TradeViewTransitionContext tradeOption(@NonNull Security security, boolean collapseExpirations) {
        return tradeOption(security, false, collapseExpirations);
    }

    /**
     * Saves the option mode as the preference only after the availability check passes. If the
     * underlying is already loaded, the current entry is reused at once; otherwise the entry is
     * cleared and the result waits for the manager's next order entry. An empty option chain ends
     * as an error on both paths.
     */
    @NonNull
    public TradeViewTransitionContext tradeOption(@NonNull Security security, boolean isSearch, boolean collapseExpirations) {
        WrappedRequestState<OrderEntry> requestState = new WrappedRequestState<>();
        OrderEntryMode orderEntryMode = getPreferredOptionTradeMode();
        Security underlyingSecurity = security.getUnderlyingSecurity();
        if (!TradableUtil.areOptionsAvailable(underlyingSecurity)) {
            return TradeViewTransitionContext.createError(security, orderEntryMode, getOptionTradeErrorMessage(security));
        }
        setPreferredOrderEntryMode(orderEntryMode);
        boolean loaded = orderEntryLoadingState.isSecurityLoaded(underlyingSecurity);
        if (loaded) {
            // A loaded underlying with an empty chain fails at once, without changing the current
            // entry.
            if (orderEntryLoadingState.getOptionChain().isEmpty()) {
                return TradeViewTransitionContext.createError(security, orderEntryMode, getOptionTradeErrorMessage(security));
            }
            OrderEntry orderEntry = orderEntryManager.getOrderEntry();
            clearStockOnlyOrder(orderEntry);
            requestState.setLoaded(orderEntry);
            if (collapseExpirations) {
                // Iterates a copy, so collapse calls that change the expanded list do not disturb
                // the loop.
                new ArrayList<>(proTableManager.getExpandedExpirations()).forEach(ProTableExpirationEntry::collapse);
            }
            return TradeViewTransitionContext.create(underlyingSecurity, orderEntryMode, NONE, requestState, isSearch);
        }
        // Set to null before the once observer is added, so this clearing does not itself trigger
        // the observer.
        orderEntryManager.setOrderEntry(null);
        // The observer is in place before the underlying is set below, so an order entry produced
        // by that call is not missed.
        orderEntryManager.addObserverOnce(OrderEntryManager.Property.orderEntry, event -> {
            if (orderEntryLoadingState.getOptionChain().isEmpty()) {
                requestState.setErrorMessage(getOptionTradeErrorMessage(security));
            } else {
                OrderEntry orderEntry = orderEntryManager.getOrderEntry();
                clearStockOnlyOrder(orderEntry);
                requestState.setLoaded(orderEntry);
            }
        });
        orderEntryLoadingState.setUnderlyingSecurity(security.getUnderlyingSecurity());
        // The pending context carries the security as given, while the already loaded path carries
        // its underlying.
        return TradeViewTransitionContext.create(security, orderEntryMode, NONE, requestState, isSearch);
    }

    @NonNull
    public TradeViewTransitionContext tradeStrategy(@NonNull Security security) {
        // Behaves exactly like trade(Security): isSearch true and option availability from
        // TradableUtil.
        return tradePreferredMode(security, true, TradableUtil.areOptionsAvailable(security));
    }

    @NonNull
    public TradeViewTransitionContext tradeUnderlying(@NonNull Security security) {
        return tradeUnderlying(security, false);
    }

    @NonNull
    public TradeViewTransitionContext tradeUnderlying(@NonNull Security security, boolean isSearch) {
        // Defaults the action to BUY.
        return tradeUnderlying(security, isSearch, BUY);
    }

    @NonNull
    public TradeViewTransitionContext tradeUnderlying(
            @NonNull Security security,
            boolean isSearch,
            @NonNull Action action
    ) {
        WrappedRequestState<OrderEntry> requestState = new WrappedRequestState<>();
        Security underlyingSecurity = security.getUnderlyingSecurity();
        // Tradability is checked on the underlying, but the error message names the security that
        // was passed in.
        if (!TradableUtil.isUnderlyingTradable(underlyingSecurity)) {
            return TradeViewTransitionContext.createError(security, STOCK, getUnsupportedSecurityErrorMessage(security));
        }
        setPreferredOrderEntryMode(STOCK);
        OrderEntry orderEntry = orderEntryManager.getOrderEntry();
        boolean isSecurityLoaded = orderEntryLoadingState.isSecurityLoaded(underlyingSecurity);
        // A stock-only entry for an already loaded underlying is reused, and only its first leg's
        // action is changed; example: an existing BUY stock entry with action SELL becomes a SELL
        // entry without starting a new order.
        if (isSecurityLoaded && orderEntry.isStockOnly()) {
            orderEntry.getFirstLeg().setAction(action);
            requestState.setLoaded(orderEntry);
            return TradeViewTransitionContext.create(underlyingSecurity, STOCK, NONE, requestState, isSearch);
        }
        // Otherwise the manager starts a new stock order, and the ready state resolves to its
        // current entry or carries the failure message.
        orderEntryManager.startStockOrder(security, action).addCompleteListener(innerRequestState -> {
            if (innerRequestState.isLoaded()) {
                requestState.setLoaded(orderEntryManager.getOrderEntry());
            } else {
                requestState.setErrorMessage(innerRequestState.getErrorMessage());
            }
        });
        return TradeViewTransitionContext.create(security, STOCK, NONE, requestState, isSearch);
    }

    /**
     * Dagger calls this through the generated factory, which passes one instance of each
     * collaborator.
     */
    @Inject
    public TradeViewTransitionHelper(
            OrderEntryManager orderEntryManager,
            OrderEntryLoadingState orderEntryLoadingState,
            AppSession appSession,
            FuturesRollEntryManager futuresRollEntryManager,
            BracketOrderEntryManager bracketOrderEntryManager,
            OptionChainService optionChainService,
            ProTableManager proTableManager) {
        this.orderEntryManager = orderEntryManager;
        this.orderEntryLoadingState = orderEntryLoadingState;
        this.appSession = appSession;
        this.futuresRollEntryManager = futuresRollEntryManager;
        this.bracketOrderEntryManager = bracketOrderEntryManager;
        this.optionChainService = optionChainService;
        this.proTableManager = proTableManager;
    }

}

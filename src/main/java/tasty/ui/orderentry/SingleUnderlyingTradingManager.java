/*
 * Runs order entry for one underlying security. It keeps a SingleUnderlyingTradingState in step
 * with the quote, the current position, the session's current account and any order being edited,
 * and turns user actions into changes on that state's order entry and leg. The constructor wires
 * four throttled run-loop updaters (pricing, leg action, order types, strategy play) and observers
 * that reschedule them when their inputs change. Edit, duplicate and opposite flows load an
 * existing order into the state. preflight and sendOrder pass the entry to OrderEntryService,
 * taking the edit path whenever the state reports an edit.
 */
package tasty.ui.orderentry;

import androidx.annotation.NonNull;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.BouleUtil;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.OrderEntryPricing;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.service.OrderEntryPricingService;
import com.cylania.service.QuoteService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.trade.util.PositionUtil;
import com.cylania.trade.util.PriceUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.util.FractionalQuantityUtil;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import tasty.common.Quantity;
import tasty.common.util.Tuple;
import tasty.common.util.NumberUtil;
import tasty.common.util.TextCase;
import tasty.runloop.RunLoop;
import tasty.ui.position.UnderlyingPositionOrderViewHelper;

/**
 * The state S is shared by every callback built in the constructor, so its order entry, leg and
 * quote are read at run time rather than captured as values.
 */
public abstract class SingleUnderlyingTradingManager<S extends SingleUnderlyingTradingState> extends AbstractOrderEntryManager<OrderStatus, OrderEntry, S> {
	
	protected final UnderlyingPositionOrderViewHelper positionOrderHelper;
	protected final OrderEntryLegHelper orderEntryLegHelper;
	protected final OrderEntryService orderEntryService;
	protected final OrderEntryPreferenceHelper orderEntryPreferenceHelper;
	protected final PositionClosingService positionClosingService;
	protected final StrategyPlayDetectionService strategyPlayDetectionService;
	/**
	 * Holds the observer returned by bindTradingAccount, which links the session's currentAccount
	 * property to setTradingAccount.
	 */
	protected final Observer<ChangeEvent> accountListener;
	
	/**
	 * Registered on the original order status only through the weak wrapper below; this field
	 * gives the wrapped lambda a strong reference from the manager.
	 */
	private final Observer<ChangeEvent> editOrderFilledObserver = e -> handleEditOrderNoLongerEditable();
	private final WeakObserver<ChangeEvent> weakEditOrderFilledObserver = new WeakObserver<>(editOrderFilledObserver);
	
	protected final RunLoopUpdater orderPricingUpdater;
	protected final RunLoopUpdater legActionUpdater;
	protected final RunLoopUpdater orderTypesUpdater;
	protected final RunLoopUpdater strategyPlayUpdater;
	
	@Override
	protected void updateEntryStateWithOriginalOrderStatus(OrderStatus status) {
		// Storing the original status fires the observer registered in the constructor, which
		// watches its editable flag and may clear the entry at once. Switching the current account
		// then reaches setTradingAccount through the account binding.
		getEntryState().setOriginalOrderStatus(status);
		getEntryState().setSecurity(status.getSecurity());
		tradeSession.setCurrentAccount(status.getAccount());
		updateEntryStateFor(status);
	}
	
	@Override
	protected void updateEntryStateWithOriginalOrderEntry(final OrderEntry orderEntry) {
		// Used by duplicate and opposite, which build an OrderEntry from an order status; unlike
		// the status variant, it sets no original order status.
		entryState.setSecurity(orderEntry.getUnderlyingSecurity());
		updateEntryStateFor(orderEntry);
	}
	
	public SingleUnderlyingTradingManager(final RunLoop runLoop, final AppSession session, final TradeSession tradeSession, final QuoteService quoteService, final S state, final UnderlyingPositionOrderViewHelper positionOrderHelper, final OrderEntryLegHelper orderEntryLegHelper, final OrderEntryService orderEntryService, final OrderTypesCalculator orderTypesCalculator, final OrderEntryPreferenceHelper orderEntryPreferenceHelper, final PositionClosingService positionClosingService, final StrategyPlayDetectionService strategyPlayDetectionService) {
		super(runLoop, session, tradeSession, quoteService, state);
		
		this.positionOrderHelper = positionOrderHelper;
		this.orderEntryLegHelper = orderEntryLegHelper;
		this.orderEntryService = orderEntryService;
		this.orderEntryPreferenceHelper = orderEntryPreferenceHelper;
		this.positionClosingService = positionClosingService;
		this.strategyPlayDetectionService = strategyPlayDetectionService;
		
		this.accountListener = bindTradingAccount();
		
		// Pricing is recomputed in a throttled run-loop callback, which can be triggered by
		// bid/ask changes on the current quote.
		this.orderPricingUpdater = RunLoopUpdater.wrap(runLoop.throttle(33, this::updateOrderPricing));
		// Moves both the quote subscription and the bid/ask listening from the old quote to the
		// new one. Scheduling right away prices the order against a new quote without waiting for
		// its next tick.
		BouleUtil.addListener(state, SingleUnderlyingTradingState.Property.quote, SingleUnderlyingTradingState::getQuote, (oldQuote, newQuote) -> {
			if(oldQuote != null) {
				quoteService.unsubscribeQuote(oldQuote);
				orderPricingUpdater.off(oldQuote, Quote.Property.bid, Quote.Property.ask);
			}
			if(newQuote != null) {
				orderPricingUpdater.on(newQuote, Quote.Property.bid, Quote.Property.ask);
				orderPricingUpdater.schedule();
			}
		});
		
		// Calls the inherited cancel first, then reapplies the leg's current action through the
		// helper so the action is re-evaluated against the changed position.
		this.legActionUpdater = RunLoopUpdater.wrap(runLoop.throttle(33, () -> {
			cancel();
			final OrderEntryLeg orderLeg = state.getOrderLeg();
			positionOrderHelper.updateLegAction(orderLeg, orderLeg.getAction());
		}));
		// re-evaluate the leg action whenever the quantity of the current position changes
		BouleUtil.addListener(this.positionOrderHelper, UnderlyingPositionOrderViewHelper.Property.positionEntry, UnderlyingPositionOrderViewHelper::getPositionEntry, (oldPositionEntry, newPositionEntry) -> {
			if(oldPositionEntry != null)
				legActionUpdater.off(oldPositionEntry, PositionEntry.Property.quantity);
			if(newPositionEntry != null)
				legActionUpdater.on(newPositionEntry, PositionEntry.Property.quantity);
			// Scheduled on every position swap, including a change to or from null.
			legActionUpdater.schedule();
		});
		
		// The selected order type must stay within the offered list. When it is no longer offered,
		// the first entry replaces it. That entry follows the iteration order of the calculator's
		// set, and the list must not be empty here.
		this.orderTypesUpdater = RunLoopUpdater.wrap(runLoop.throttle(33, () -> {
			final List<OrderType> orderTypes = lookupOrderTypes(state, orderTypesCalculator);
			state.setOrderTypes(orderTypes);
			if(!orderTypes.contains(state.getOrderType())) {
				state
					.setOrderType(orderTypes.get(0));
			}
		})).on(state, SingleUnderlyingTradingState.Property.security)
			.on(state.orderEntry, OrderEntry.Property.timeInForce);
		
		// Moves the editable observer from the old status to the new one, then checks at once, so
		// loading an order that is already not editable clears the entry immediately.
		state.addObserver(CommonOrderEntryState.Property.originalOrderStatus, e -> {
			if(e.getOldValue() != null) {
				final OrderStatus oldOrderStatus = (OrderStatus) e.getOldValue();
				oldOrderStatus.removeObserver(OrderStatus.Property.editable, weakEditOrderFilledObserver);
			}
			if(e.getNewValue() != null) {
				final OrderStatus newOrderStatus = (OrderStatus) e.getNewValue();
				newOrderStatus.addObserver(OrderStatus.Property.editable, weakEditOrderFilledObserver);
			}
			handleEditOrderNoLongerEditable();
		});
		
		final OrderEntryLeg orderLeg = state.getOrderLeg();
		// Re-detects the strategy play from all entry legs whenever the leg's action or security
		// changes.
		this.strategyPlayUpdater = RunLoopUpdater.wrap(runLoop.throttle(33, () -> {
			final OrderEntry orderEntry = state.getOrderEntry();
			orderEntry.setStrategyPlay(strategyPlayDetectionService.detect(orderEntry.getEntryLegs()));
		}))
			.on(orderLeg.actionProperty())
			.on(orderLeg.securityProperty());
	}
	
	/**
	 * Rejects statuses the inherited validity check refuses. Otherwise it resets to defaults,
	 * copies the order (reversed when opposite is true) and locks the price, so later pricing
	 * updates keep the copied limit price.
	 */
	private void setupOrderEntry(final OrderStatus orderStatus, final boolean opposite) {
		if(!isValidOriginalOrderStatus(orderStatus)) {
			throw new IllegalArgumentException();
		}
		clear();
		final OrderEntry originalOrderEntry = OrderEntryUtil.createFromOrderStatus(orderStatus, opposite);
		updateEntryStateWithOriginalOrderEntry(originalOrderEntry);
		getEntryState().setPriceLocked(true);
		setupForEditOrDuplicate = true;
	}
	
	/**
	 * Copies only the first leg's quantity and action, along with limit price, notional value,
	 * order type and time in force; any other legs of the source order are ignored.
	 */
	private void updateEntryStateFor(final Order fromOrder) {
		getEntryState().setLimitPrice(fromOrder.getLimitPrice());
		final OrderEntry orderEntry = getEntryState().getOrderEntry();
		orderEntry.setNotionalValue(fromOrder.getNotionalValue());
		final ActionSecurityEntry originalLeg = fromOrder.getFirstLeg();
		final Quantity quantity = originalLeg.getQuantity();
		getEntryState().setQuantity(quantity);
		orderEntry.getFirstLeg().setAction(originalLeg.getAction());
		getEntryState().setOrderType(fromOrder.getOrderType());
		orderEntry.setTimeInForce(fromOrder.getTimeInForce());
		
	}
	
	/**
	 * Runs inside the constructor before the updater fields are assigned, so overrides must not
	 * depend on those fields.
	 */
	protected Observer<ChangeEvent> bindTradingAccount() {
		return BouleUtil.bind(tradeSession, TradeSession.Property.currentAccount, TradeSession::getCurrentAccount, this::setTradingAccount);
	}
	
	/**
	 * Order types outside the currently offered list are ignored silently.
	 */
	public void changeOrderType(final OrderType orderType) {
		if(!getEntryState().getOrderTypes().contains(orderType)) {
			return;
		}
		getEntryState().setOrderType(orderType);
	}
	
	@Override
	public void clear() {
		super.clear();
		final Security security = getEntryState().getSecurity();
		if(security != null) {
			final Quantity quantity = orderEntryLegHelper.getDefaultLegQuantity(security.getAssetType());
			getEntryState().setQuantity(quantity);
			getEntryState().orderEntry.setTimeInForce(orderEntryPreferenceHelper.getDefaultOrderTimeInForce(security));
			getEntryState().setOrderType(orderEntryPreferenceHelper.getDefaultOrderType());
		}
	}
	
	/**
	 * Locking the price stops updateOrderPricing from replacing the stepped price with its
	 * unlocked value on the next quote change.
	 */
	public void decrementLimitPrice() {
		final OrderEntry orderEntry = getEntryState().getOrderEntry();
		final double oldPrice = orderEntry.getLimitPrice();
		final double newPrice = getEntryState().getPriceStepConfig().decrement(oldPrice, false);
		getEntryState().setPriceLocked(true);
		orderEntry.setLimitPrice(newPrice);
	}
	
	public void duplicate(final OrderStatus originalOrderStatus) {
		setupOrderEntry(originalOrderStatus, false);
	}
	
	/**
	 * Closes at market and goes straight to confirmation. If the position is invalid, startClosing
	 * changes nothing, yet the order type is still set to market and confirmation still begins.
	 */
	public void flattenPosition(final PositionEntry positionEntry) {
		startClosing(positionEntry);
		getEntryState().setOrderType(OrderType.MARKET);
		beginConfirmation();
	}
	
	public String formatLimitPrice(final double price) {
		return formatLimitPrice(price, getEntryState().getOrderEntry().getOrderType());
	}
	
	public UnderlyingPositionOrderViewHelper getPositionOrderHelper() {
		return positionOrderHelper;
	}
	
	protected Account getTradingAccount() {
		return tradeSession.getCurrentAccount();
	}
	
	/**
	 * Called when the original order's editable flag changes and when a new original order is set.
	 * It clears the entry only when an edit is in progress and its order can no longer be edited.
	 */
	protected void handleEditOrderNoLongerEditable() {
		final OrderStatus originalOrderStatus = getEntryState().getOriginalOrderStatus();
		if(originalOrderStatus == null) {
			// there is no edit state
			return;
		}
		if(originalOrderStatus.isEditable()) {
			return;
		}
		clear();
	}
	
	public void incrementLimitPrice() {
		final OrderEntry orderEntry = getEntryState().getOrderEntry();
		final double oldPrice = orderEntry.getLimitPrice();
		final double newPrice = getEntryState().getPriceStepConfig().increment(oldPrice, false);
		getEntryState().setPriceLocked(true);
		orderEntry.setLimitPrice(newPrice);
	}
	
	@NonNull
	protected List<OrderType> lookupOrderTypes(final S state, final OrderTypesCalculator orderTypesCalculator) {
		final Set<OrderType> orderTypes = orderTypesCalculator.forEntry(state.orderEntry);
		return new ArrayList<>(orderTypes);
	}
	
	public void opposite(final OrderStatus originalOrderStatus) {
		setupOrderEntry(originalOrderStatus, true);
	}
	
	@Override
	protected PreflightResult preflight() {
		final OrderEntry orderEntry = getEntryState().getOrderEntry();
		final Account tradingAccount = getTradingAccount();
		if(getEntryState().isEdit()) {
			return orderEntryService.editOrderPreflight(tradingAccount, orderEntry, getEntryState().getOriginalOrderStatus());
		} else {
			final Quote quote = getEntryState().getQuote();
			if(quote == null) {
				return PreflightResult.simpleError("Quote missing");
			}
			return orderEntryService.preflight(tradingAccount, orderEntry, Collections.singletonMap(quote.getSecurity(), quote));
		}
	}
	
	@Override
	protected RequestState sendOrder(final boolean force) {
		final Account tradingAccount = getTradingAccount();
		if(tradingAccount == null) {
			return RequestState.error("No Account present", 9999);
		}
		final OrderEntry orderEntry = getEntryState().getOrderEntry();
		if(orderEntry == null) {
			return RequestState.error("No Order Entry present", 9999);
		}
		if(getEntryState().isEdit()) {
			orderEntryService.edit(tradingAccount, getEntryState().getOriginalOrderStatus(), orderEntry);
		} else {
			if(force) {
				orderEntryService.force(tradingAccount, orderEntry);
			} else {
				orderEntryService.place(tradingAccount, orderEntry);
			}
		}
		return orderEntry;
	}
	
	/**
	 * Unlocking the price lets the next pricing update reset the limit price to suit the new
	 * action. A null action leaves everything unchanged.
	 */
	public void setAction(final Action action) {
		if(action == null) {
			return;
		}
		final OrderEntryLeg orderLeg = getEntryState().getOrderLeg();
		positionOrderHelper.updateLegAction(orderLeg, action);
		getEntryState().setPriceLocked(false);
	}
	
	/**
	 * While confirmation is shown, preflight is run again so its result matches the newly selected
	 * account.
	 */
	protected void setTradingAccount(final Account currentAccount) {
		positionOrderHelper.setAccount(currentAccount);
		if(getEntryState().getVisualState().isConfirmation()) {
			getEntryState().setPreflightResult(preflight());
		}
	}
	
	/**
	 * Switches the session to the position's account before building the closing leg, then copies
	 * that leg's security, action and quantity into the state's own leg.
	 */
	public void startClosing(final PositionEntry positionEntry) {
		if(!PositionUtil.isValid(positionEntry)) {
			return;
		}
		tradeSession.setCurrentAccount(positionEntry.getAccount());
		final OrderEntryLeg orderLeg = positionClosingService.close(positionEntry);
		getEntryState().setSecurity(orderLeg.getSecurity());
		final OrderEntryLeg stateOrderLeg = getEntryState().getOrderLeg();
		stateOrderLeg.setAction(orderLeg.getAction());
		stateOrderLeg.setQuantity(orderLeg.getQuantity());
	}
	
	/**
	 * setAction unlocks the price, so the lock is set again after the natural price has been
	 * written. Reversing these steps would let the next pricing update overwrite the price.
	 */
	public void startOpeningOrder(final Quote quote, final Action action) {
		setAction(action);
		final OrderEntry orderEntry = getEntryState().getOrderEntry();
		orderEntry.setOrderType(OrderType.LIMIT);
		orderEntry.setLimitPrice(PriceUtil.getNaturalPrice(action, quote));
		getEntryState().setPriceLocked(true);
	}
	
	@Override
	public void tearDown() {
		getEntryState().tearDown();
		orderPricingUpdater.tearDown();
		legActionUpdater.tearDown();
		strategyPlayUpdater.tearDown();
	}
	
	public void toggleAction() {
		setAction(getEntryState().getOrderLeg().getAction().getOpposite());
	}
	
	public void updateLimitPrice(final double value) {
		getEntryState().setPriceLocked(true);
		getEntryState().getOrderEntry().setLimitPrice(value);
	}
	
	/**
	 * Always returns the formatted text. The limit price changes only when the parsed value is
	 * finite, and the price lock is left as it was.
	 */
	public String updateLimitPriceText(final String rawPrice) {
		final Tuple<String, Double> formatted = formatPriceText(rawPrice);
		final String priceText = formatted.getFirst();
		final Double price = formatted.getSecond();
		if(NumberUtil.isFinite(price)) {
			getEntryState().getOrderEntry().setLimitPrice(price);
		}
		return priceText;
	}
	
	/**
	 * Prices the entry against a one-entry map from the state's security to its quote, using the
	 * state's price step configuration. The limit price is reset only while it is unlocked.
	 */
	protected void updateOrderPricing() {
		final OrderEntryPricing orderPricing = OrderEntryPricingService.calculate(getEntryState().getOrderEntry(), Collections.singletonMap(getEntryState().getSecurity(), getEntryState().getQuote()), getEntryState().getPriceStepConfig());
		getEntryState().setOrderEntryPricing(orderPricing);
		if(!getEntryState().isPriceLocked()) {
			resetPriceToUnlockedValue();
		}
	}
	
	/**
	 * Blank text returns false without touching the leg. The cap comes from the security's asset
	 * type, so a security must be set before this is called.
	 */
	public boolean updateQuantity(final String quantityText) {
		if(!TextCase.hasText(quantityText)) {
			return false;
		}
		final Quantity maxLegQuantity = orderEntryLegHelper.getMaxLegQuantity(getEntryState().getSecurity().getAssetType());
		return FractionalQuantityUtil.parseAndSet(getEntryState().getOrderLeg(), quantityText, maxLegQuantity);
	}
	
	/**
	 * A null time in force is ignored, leaving the current value in place.
	 */
	public void updateTimeInForce(final TimeInForce timeInForce) {
		if(timeInForce == null) {
			return;
		}
		getEntryState().orderEntry.setTimeInForce(timeInForce);
	}
}

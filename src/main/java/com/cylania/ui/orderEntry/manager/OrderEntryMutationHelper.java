/*
 * Drives the mutation commands of an order-entry screen: quantity, price, notional value, strike,
 * expiration, leg action, time in force, and undo/redo, applied to the order held by the injected
 * OrderEntryManager. Most commands first run a shared validity check (an order is present, it is
 * stock-only or has a selected option chain, and it is not an edit order). They then pick the legs
 * to change (selected legs, or all legs) and hand the work to OrderEntryMutatorService or to the
 * leg objects directly. Observers set up in the constructor recompute the enabled/disabled flags
 * after structure or edit-mode changes, re-derive the stock leg's action when the account changes,
 * and keep the single-leg quantity text in step. The flags and the dollar multiplier are published
 * as observable properties so bound controls update without polling.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.orderEntry.service.OrderEntryMutatorService;
import com.cylania.orderEntry.util.OrderEntryMutationUtil;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.trade.util.pricestep.PriceStepConfigUtil;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.StructureChangedEvent;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.util.FractionalQuantityUtil;
import com.cylania.util.NumberPriceFormatter;
import com.cylania.util.QuotePriceFormatter;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.inject.Inject;

import tasty.common.Quantity;
import tasty.common.util.NumberUtil;
import tasty.common.util.TextCase;

/**
 * Each enablement flag below starts disabled and is rewritten by calculateMutationState.
 */
@Reusable
public class OrderEntryMutationHelper extends BouleObject {
	/**
	 * The first constructor argument is the owner object, and the Property key names the change
	 * event fired when the value flips; every flag defaults to true (disabled) until an order is
	 * evaluated.
	 */
	private final BouleBooleanProperty quantityMutationDisabled = new BouleBooleanProperty(this, Property.quantiyMutationDisabled, true);
	private final BouleBooleanProperty symbolMutationDisabled = new BouleBooleanProperty(this, Property.symbolMutationDisabled, true);
	private final BouleBooleanProperty spreadMutationDisabled = new BouleBooleanProperty(this, Property.spreadMutationDisabled, true);
	private final BouleBooleanProperty swapMutationDisabled = new BouleBooleanProperty(this, Property.swapMutationDisabled, true);
	private final BouleBooleanProperty undoDisabled = new BouleBooleanProperty(this, Property.undoDisabled, true);
	private final BouleBooleanProperty redoDisabled = new BouleBooleanProperty(this, Property.redoDisabled, true);

	private int fractionalQuantityScale = 0;

	/**
	 * Rebuilt by the structure-change observer from the first leg's security and quantity; set to
	 * an empty string when there is no order or no first leg.
	 */
	private String singleLegQuantityText = "";

	/**
	 * Passed as the third argument to PriceStepConfigUtil.EQUITY increment and decrement when
	 * stepping the notional value; setDollarValueMultiplier keeps it at 1 or more.
	 */
	private int dollarValueMultiplier = 10_000;

	private final OrderEntryOptionChainState optionChainState;
	private final OrderEntryMutatorService orderEntryMutatorService;
	private final OrderEntryManager orderEntryManager;
	private final OrderEntryUndoRedoState undoRedoState;
	private final OrderEntryPriceStepHelper priceStepHelper;
	private final OrderEntryPricingState pricingState;
	private final OrderEntryTimeInForceState timeInForceState;
	private final OrderEntryLegSelectionTracker legSelectionTracker;
	private final TradeSession tradeSession;
	private final OrderEntryLegHelper orderEntryLegHelper;

	/**
	 * Kept in a field so the teardown hook can remove exactly this observer from the structure
	 * tracker.
	 */
	private final Observer<StructureChangedEvent> singleLegQuantityUpdater;

	/**
	 * Uneven-ratio orders get the plain quantity check; other orders are also validated against
	 * the first sorted leg and the full sorted leg list. The result is true whenever parsing
	 * succeeds, even if the Quantity overload then returns early because the order is invalid or
	 * the quantity is zero.
	 */
	public boolean adjustOptionOrderToQuantity(String quantityText) {
		Optional<Quantity> parsedQuantity;

		if (OrderEntryUtil.isUnevenRatio(getOrderEntry())) {
			parsedQuantity = OrderEntryMutationUtil.parseAndValidateQuantity(quantityText);
		}
		else {
			parsedQuantity = OrderEntryMutationUtil.parseAndValidateMultiLegOptionQuantity(quantityText, orderEntryManager.getSortedLegs().getFirstObject(), orderEntryManager.getSortedLegs());
		}

		if (parsedQuantity.isPresent()) {
			adjustOptionOrderToQuantity(parsedQuantity.get());
			return true;
		}

		return false;
	}

	protected void calculateMutationState() {
		calculateMutationState(getOrderEntry(), orderEntryManager.isEditOrder());
	}

	public void checkStockOnlyAction(Account currentAccount) {
		checkStockOnlyAction(currentAccount, getOrderEntry());
	}

	/**
	 * Text is converted using the order's own quote formatting; a NaN result from the conversion
	 * is dropped by the private overload, leaving the trigger price untouched.
	 */
	public void setStopTriggerPrice(String price) {
		OrderEntry orderEntry = getOrderEntry();
		if (OrderEntryUtil.isEmpty(orderEntry)) {
			return;
		}
		double newPrice = QuotePriceFormatter.formatToDouble(price, orderEntry);
		setStopTriggerPrice(newPrice);
	}

	/**
	 * Picks the stock leg's action from its direction and any matching stock position in the
	 * account. For example, a long leg against a held short position becomes BUY_TO_CLOSE, and a
	 * short leg with no valid position becomes SELL_TO_OPEN. A null order or one that is not
	 * stock-only is left untouched.
	 */
	public static void checkStockOnlyAction(Account currentAccount, OrderEntry orderEntry) {
		if (orderEntry == null || !orderEntry.isStockOnly()) {
			return;
		}

		OrderEntryLeg stockLeg = orderEntry.getLegs().getFirstObject();
		PositionEntry position = findRelatedStockPosition(currentAccount, stockLeg);

		// The final else is reached only when a valid position is neither long nor short, or the
		// leg is neither long nor short, and it throws rather than guessing an action.
		if (position != null && position.isValid()) {
			if (stockLeg.isLong() && position.isLong()) {
				stockLeg.setAction(Action.BUY_TO_OPEN);
			}
			else if (stockLeg.isLong() && position.isShort()) {
				stockLeg.setAction(Action.BUY_TO_CLOSE);
			}
			else if (stockLeg.isShort() && position.isLong()) {
				stockLeg.setAction(Action.SELL_TO_CLOSE);
			}
			else if (stockLeg.isShort() && position.isShort()) {
				stockLeg.setAction(Action.SELL_TO_OPEN);
			}
			else {
				throw new IllegalStateException("Unknown stock leg action: " + stockLeg.getAction());
			}
		}
		// Does not currently hold position
		else {
			if (stockLeg.isLong()) {
				stockLeg.setAction(Action.BUY_TO_OPEN);
			}
			else {
				stockLeg.setAction(Action.SELL_TO_OPEN);
			}
		}
	}

	/**
	 * A null or empty order, and an edit order, both disable all four mutations; only the empty
	 * case still reflects the undo history, while an edit order forces undo and redo off too.
	 */
	protected void calculateMutationState(OrderEntry orderEntry, boolean isEditOrder) {
		// Order entry is empty
		if (orderEntry == null || orderEntry.isEmpty()) {
			disableAllMutations();

			setUndoDisabled(!undoRedoState.isUndoAvailable());
			setRedoDisabled(!undoRedoState.isRedoAvailable());
			return;
		}

		// Disable all mutations if this is an edit order
		if (isEditOrder) {
			disableAllMutations();
			setUndoDisabled(true);
			setRedoDisabled(true);
			return;
		}

		// A notional-market order is sized by dollar value, so its quantity cannot be stepped;
		// swap stays enabled for any other non-empty, non-edit order.
		setQuantityMutationDisabled(orderEntry.getOrderType() == OrderType.NOTIONAL_MARKET);
		setSwapMutationDisabled(false);

		List<OrderEntryLeg> optionLegs = SecurityEntriesUtil.getOptionEntries(orderEntry.getLegs());
		int optionLegCount = optionLegs.size();
		// Flags depend on the count of option legs only. For example, one stock leg plus one
		// option leg gives a count of 1, so symbol mutation is enabled and spread mutation stays
		// disabled (1 < 2).
		setSymbolMutationDisabled(optionLegCount == 0);
		setSpreadMutationDisabled(optionLegCount < 2);

		setUndoDisabled(!undoRedoState.isUndoAvailable());
		setRedoDisabled(!undoRedoState.isRedoAvailable());
	}

	/**
	 * Every successful trigger-price change also locks the limit price, the same as a direct
	 * limit-price edit.
	 */
	private void setStopTriggerPrice(double newPrice) {
		if (Double.isNaN(newPrice)) {
			return;
		}
		getOrderEntry().setStopTriggerPrice(newPrice);
		pricingState.setLimitPriceLocked(true);
	}

	/**
	 * Returns quietly for an invalid order or a zero or absent quantity, so callers cannot tell
	 * whether anything changed.
	 */
	public void adjustOptionOrderToQuantity(Quantity newQuantity) {
		if (isInvalid() || !Quantity.isNonZero(newQuantity)) {
			return;
		}

		// Ignore any pricing locks
		orderEntryManager.setIgnoreStructureChangePriceUnlock(true);

		// The ignore flag is raised before either service call, so it is already in place when the
		// legs change.
		if (OrderEntryUtil.isUnevenRatio(getOrderEntry())) {
			orderEntryMutatorService.adjustRatioToQuantity(orderEntryManager.getSortedLegs(), orderEntryManager.getSortedLegs().getFirstObject(), newQuantity);
		}
		else {
			orderEntryMutatorService.adjustMultiLegOptionToQuantity(getCurrentAccount(), getAllLegs(), newQuantity, orderEntryLegHelper);
		}
	}

	/**
	 * Besides storing dependencies, registers four observers; the first three call back into this
	 * object, so state flags are recomputed on every structure change and every edit-mode toggle
	 * from construction on.
	 */
	@Inject
	public OrderEntryMutationHelper(OrderEntryOptionChainState optionChainState, OrderEntryMutatorService orderEntryMutatorService, OrderEntryManager orderEntryManager,
			OrderEntryUndoRedoState undoRedoState, StructureChangedTracker structureChangedTracker, OrderEntryPriceStepHelper priceStepHelper,
			OrderEntryPricingState pricingState, OrderEntryTimeInForceState timeInForceState, OrderEntryLegSelectionTracker legSelectionTracker, TradeSession tradeSession,
			OrderEntryLegHelper orderEntryLegHelper) {
		this.optionChainState = optionChainState;
		this.orderEntryMutatorService = orderEntryMutatorService;
		this.orderEntryManager = orderEntryManager;
		this.undoRedoState = undoRedoState;
		this.priceStepHelper = priceStepHelper;
		this.pricingState = pricingState;
		this.timeInForceState = timeInForceState;
		this.legSelectionTracker = legSelectionTracker;
		this.tradeSession = tradeSession;
		this.orderEntryLegHelper = orderEntryLegHelper;

		orderEntryManager.addObserver(OrderEntryManager.Property.isEditOrder, new Observer<ChangeEvent>() {
			@Override
			public void observe(ChangeEvent event) {
				calculateMutationState();
			}
		});

		structureChangedTracker.addObserver(new Observer<StructureChangedEvent>() {
			@Override
			public void observe(StructureChangedEvent event) {
				calculateMutationState();
			}
		});

		// Re-evaluate the stock-only leg action when the current account changes
		tradeSession.addObserver(TradeSession.Property.currentAccount, new Observer<ChangeEvent>() {
			@Override
			public void observe(ChangeEvent event) {
				checkStockOnlyAction(tradeSession.getCurrentAccount());
			}
		});

		// The lambda's result is the observer instance, which is needed later to unregister it;
		// the first leg is read whether or not the order has more legs.
		singleLegQuantityUpdater = structureChangedTracker.addObserver(event -> {
			OrderEntry orderEntry = getOrderEntry();
			if (orderEntry == null) {
				setSingleLegQuantityText("");
				return;
			}

			OrderEntryLeg singleLeg = orderEntry.getFirstLeg();
			if (singleLeg == null) {
				setSingleLegQuantityText("");
				return;
			}

			setSingleLegQuantityText(FractionalQuantityUtil.stringify(singleLeg.getSecurity(), singleLeg.getQuantity()));
		});

		// Only the single-leg quantity observer is removed here.
		registerForTearDown(() -> {
			structureChangedTracker.removeObserver(singleLegQuantityUpdater);
		});
	}

	private void disableAllMutations() {
		setQuantityMutationDisabled(true);
		setSymbolMutationDisabled(true);
		setSpreadMutationDisabled(true);
		setSwapMutationDisabled(true);
	}

	/**
	 * Looks the leg's security up among the account's stock positions; a null account yields null,
	 * which callers treat the same as holding no position.
	 */
	protected static PositionEntry findRelatedStockPosition(Account currentAccount, OrderEntryLeg stockLeg) {
		return currentAccount != null ? currentAccount.getPosition().getStocks().findByKey(stockLeg.getSecurity()) : null;
	}

	private BouleArray<OrderEntryLeg> getAllLegs() {
		return getOrderEntry().getLegs();
	}

	/**
	 * A selection narrows the target to just the selected legs, copied into a new list; with
	 * nothing selected the order's live leg array is returned.
	 */
	private List<OrderEntryLeg> getTargetedLegs() {
		if (getOrderEntry() == null) {
			return Collections.emptyList();
		}

		// No selection
		if (legSelectionTracker.isEmpty()) {
			return getAllLegs();
		}

		// Target selected legs
		return new ArrayList<>(legSelectionTracker.getSelectedLegs());
	}

	/**
	 * The ignore flag is set only when the modified list contains every leg of the order, so
	 * changing part of a spread leaves the normal price-unlock behaviour intact.
	 */
	private void ignorePriceUnlockForCompleteOrderQuantityChange(List<OrderEntryLeg> modifiedLegs) {
		OrderEntry orderEntry = getOrderEntry();
		if (orderEntry == null) {
			return;
		}

		// The full order is changing its quantity, so ignore any pricing locks
		if (modifiedLegs.containsAll(orderEntry.getLegs())) {
			orderEntryManager.setIgnoreStructureChangePriceUnlock(true);
		}
	}

	/**
	 * A non-empty option order still counts as empty while no option chain is selected; a
	 * stock-only order never needs a chain.
	 */
	private boolean isEmpty() {
		OrderEntry orderEntry = getOrderEntry();

		if (OrderEntryUtil.isEmpty(orderEntry)) {
			return true;
		}

		if (orderEntry.isStockOnly()) {
			return false;
		}

		return optionChainState.getSelectedOptionChain() != null ? false : true;
	}

	/**
	 * Shared guard for most mutation commands: blocks empty orders, chainless option orders and
	 * edit orders.
	 */
	private boolean isInvalid() {
		return isEmpty() || orderEntryManager.isEditOrder();
	}

	/**
	 * Equal values fire no event; the event is prepared with old and new values before the field
	 * changes and fired only after it holds the new text.
	 */
	private void setSingleLegQuantityText(String singleLegQuantityText) {
		if (Objects.equals(this.singleLegQuantityText, singleLegQuantityText)) {
			return;
		}

		ChangeEvent evt = willTrigger(Property.singleLegQuantityText, this.singleLegQuantityText, singleLegQuantityText);
		this.singleLegQuantityText = singleLegQuantityText;
		trigger(evt);
	}

	/**
	 * With no selected legs the whole order is resized through the ratio-aware path; otherwise
	 * only the selected legs receive the parsed quantity.
	 */
	public boolean adjustOptionLegsQuantity(String text) {
		if (legSelectionTracker.getSelectedLegs().isEmpty()) {
			return adjustOptionOrderToQuantity(text);
		}
		return adjustSelectedOptionLegsQuantity(text);
	}

	/**
	 * Supports the web version of adjusting option quantity
	 */
	public boolean adjustOptionOrderToQuantityWeb(String quantityText) {
		// Reads the first sorted leg before and after the adjustment and compares their long
		// values, so the result reports a real change rather than a successful parse; this relies
		// on the leg object being mutated in place.
		OrderEntryLeg leg = orderEntryManager.getSortedLegs().getFirstObject();
		long oldQuantity = leg.getQuantity().toLong();

		// Adjust order to quantity
		adjustOptionOrderToQuantity(quantityText);

		// Post-adjustment, check if the quantity changed
		return oldQuantity != leg.getQuantity().toLong();
	}

	/**
	 * Every selected leg gets the same parsed quantity, with no ratio preserved; an invalid text
	 * changes nothing and returns false.
	 */
	public boolean adjustSelectedOptionLegsQuantity(String quantityText) {
		Collection<OrderEntryLeg> selectedLegs = legSelectionTracker.getSelectedLegs();
		if (selectedLegs == null || selectedLegs.isEmpty()) {
			return false;
		}

		return OrderEntryMutationUtil.parseAndValidateQuantity(quantityText).map(quantity -> {
			selectedLegs.forEach((leg) -> leg.setQuantity(quantity));
			return true;
		}).isPresent();
	}

	/**
	 * The stock leg's upper limit comes from its asset type, and parseAndSet both parses the text
	 * and applies it to the leg.
	 */
	public boolean adjustStockLegQuantity(String quantityText) {
		// Blank text changes nothing and returns false.
		if (TextCase.isBlank(quantityText)) {
			return false;
		}

		OrderEntryLeg stockLeg = orderEntryManager.getOrderEntry().getFirstLeg();
		Quantity maxQuantity = orderEntryLegHelper.getMaxLegQuantity(stockLeg.getAssetType());
		return FractionalQuantityUtil.parseAndSet(stockLeg, quantityText, maxQuantity);
	}

	/**
	 * Only a non-empty order triggers the manager's reset.
	 */
	public void clear() {
		OrderEntry orderEntry = getOrderEntry();
		if (orderEntry != null && !orderEntry.isEmpty()) {
			orderEntryManager.resetStates();
		}
	}

	/**
	 * Works on the opening legs chosen by getLegsForMutation, passing the full leg list and
	 * strategy so the service can reshape the structure.
	 */
	public void contractLegs() {
		if (isInvalid()) {
			return;
		}

		OptionChain optionChain = optionChainState.getSelectedOptionChain();
		OrderEntry orderEntry = getOrderEntry();
		StrategyPlay strategyPlay = orderEntry.getStrategyPlay();

		orderEntryMutatorService.contractLegs(optionChain, getLegsForMutation(), orderEntry.getLegs(), strategyPlay);
	}

	/**
	 * Steps the notional value down using the equity step table scaled by dollarValueMultiplier;
	 * the second argument is passed as false.
	 */
	public void decrementDollarValue() {
		OrderEntry orderEntry = getOrderEntry();
		if (OrderEntryUtil.isEmpty(orderEntry)) {
			return;
		}
		double currentValue = orderEntry.getNotionalValue();

		double newValue = PriceStepConfigUtil.EQUITY.decrement(currentValue, false, dollarValueMultiplier);
		orderEntry.setNotionalValue(newValue);
	}

	/**
	 * A NaN step result means no valid next price, so the order and the lock flag are left
	 * unchanged.
	 */
	public void decrementLimitPrice() {
		OrderEntry orderEntry = getOrderEntry();

		if (OrderEntryUtil.isEmpty(orderEntry)) {
			return;
		}

		double newPrice = priceStepHelper.decrement(orderEntry.getLimitPrice());
		if (Double.isNaN(newPrice)) {
			return;
		}

		orderEntry.setLimitPrice(newPrice);
		pricingState.setLimitPriceLocked(true);
	}

	/**
	 * A crypto order changes only its first leg, using fractional step rules; other orders step
	 * every targeted leg through the service, with the account passed along.
	 */
	public void decrementQuantity() {
		if (isInvalid()) {
			return;
		}

		if (SecurityEntriesUtil.isCrypto(getAllLegs())) {
			OrderEntryLeg cryptoLeg = getAllLegs().get(0);
			Quantity quantity = cryptoLeg.getQuantity();
			cryptoLeg.setQuantity(FractionalQuantityUtil.decrement(cryptoLeg.getSecurity(), quantity));
		}

		else {
			// The price-unlock check must run before the service changes quantities.
			List<OrderEntryLeg> targetedLegs = getTargetedLegs();
			ignorePriceUnlockForCompleteOrderQuantityChange(targetedLegs);
			orderEntryMutatorService.decrementQuantity(getCurrentAccount(), targetedLegs, orderEntryLegHelper);
		}
	}

	/**
	 * Any NaN step result is filtered by the private setter.
	 */
	public void decrementStopTriggerPrice() {
		OrderEntry orderEntry = getOrderEntry();

		if (OrderEntryUtil.isEmpty(orderEntry)) {
			return;
		}

		double newPrice = priceStepHelper.decrement(orderEntry.getStopTriggerPrice());
		setStopTriggerPrice(newPrice);
	}

	/**
	 * Mirror of contractLegs that widens the structure, using the same leg choice and guard.
	 */
	public void expandLegs() {
		if (isInvalid()) {
			return;
		}

		OptionChain optionChain = optionChainState.getSelectedOptionChain();
		OrderEntry orderEntry = getOrderEntry();
		StrategyPlay strategyPlay = orderEntry.getStrategyPlay();

		orderEntryMutatorService.expandLegs(optionChain, getLegsForMutation(), orderEntry.getLegs(), strategyPlay);
	}

	public Account getCurrentAccount() {
		return tradeSession.getCurrentAccount();
	}

	public int getDollarValueMultiplier() {
		return dollarValueMultiplier;
	}

	/**
	 * Levels out the legs based on their action to be closing or opening
	 */
	protected List<OrderEntryLeg> getLegsForMutation() {
		// Example: three targeted legs, none opening, all three closing, returns all three; one
		// opening leg among them returns just that one. With no opening legs and only some closing
		// legs, the empty opening list is returned.
		List<OrderEntryLeg> targetedLegs = getTargetedLegs();

		// Use only the opening legs, unless every targeted leg is a closing leg
		List<OrderEntryLeg> openingLegs = SecurityEntriesUtil.getOpeningEntries(targetedLegs);
		if (!openingLegs.isEmpty() || SecurityEntriesUtil.getClosingEntries(targetedLegs).size() != targetedLegs.size()) {
			return openingLegs;
		}

		return targetedLegs;
	}

	public OrderEntry getOrderEntry() {
		return orderEntryManager.getOrderEntry();
	}

	public boolean getQuantityMutationDisabled() {
		return quantityMutationDisabled.getValue();
	}

	public boolean getRedoDisabled() {
		return redoDisabled.getValue();
	}

	public String getSingleLegQuantityText() {
		return singleLegQuantityText;
	}

	public boolean getSpreadMutationDisabled() {
		return spreadMutationDisabled.getValue();
	}

	public boolean getSwapMutationDisabled() {
		return swapMutationDisabled.getValue();
	}

	public boolean getSymbolMutationDisabled() {
		return symbolMutationDisabled.getValue();
	}

	public boolean getUndoDisabled() {
		return undoDisabled.getValue();
	}

	public void incrementDollarValue() {
		OrderEntry orderEntry = getOrderEntry();
		if (OrderEntryUtil.isEmpty(orderEntry)) {
			return;
		}
		double currentValue = orderEntry.getNotionalValue();

		double newValue = PriceStepConfigUtil.EQUITY.increment(currentValue, false, dollarValueMultiplier);
		orderEntry.setNotionalValue(newValue);
	}

	public void incrementLimitPrice() {
		OrderEntry orderEntry = getOrderEntry();

		if (OrderEntryUtil.isEmpty(orderEntry)) {
			return;
		}

		double newPrice = priceStepHelper.increment(orderEntry.getLimitPrice());
		if (Double.isNaN(newPrice)) {
			return;
		}

		orderEntry.setLimitPrice(newPrice);
		pricingState.setLimitPriceLocked(true);
	}

	/**
	 * Mirror of decrementQuantity: crypto steps only the first leg fractionally, everything else
	 * goes through the service with the price-unlock check first.
	 */
	public void incrementQuantity() {
		if (isInvalid()) {
			return;
		}

		if (SecurityEntriesUtil.isCrypto(getAllLegs())) {
			OrderEntryLeg cryptoLeg = getAllLegs().get(0);
			Quantity quantity = cryptoLeg.getQuantity();
			cryptoLeg.setQuantity(FractionalQuantityUtil.increment(cryptoLeg.getSecurity(), quantity));
		}
		else {
			List<OrderEntryLeg> targetedLegs = getTargetedLegs();
			ignorePriceUnlockForCompleteOrderQuantityChange(targetedLegs);
			orderEntryMutatorService.incrementQuantity(getCurrentAccount(), targetedLegs, orderEntryLegHelper);
		}
	}

	public void incrementStopTriggerPrice() {
		OrderEntry orderEntry = getOrderEntry();

		if (OrderEntryUtil.isEmpty(orderEntry)) {
			return;
		}

		double newPrice = priceStepHelper.increment(orderEntry.getStopTriggerPrice());
		setStopTriggerPrice(newPrice);
	}

	/**
	 * An option chain must be selected for undo or redo even on a stock-only order.
	 */
	public boolean isUndoRedoInvalid() {
		OptionChain optionChain = optionChainState.getSelectedOptionChain();
		return getOrderEntry() == null || optionChain == null || orderEntryManager.isEditOrder();
	}

	public BouleBooleanReadOnlyProperty quantityMutationDisabledProperty() {
		return quantityMutationDisabled.getReadOnlyProperty();
	}

	/**
	 * Updates the current order to a redone state
	 */
	public void redo() {
		if (isUndoRedoInvalid()) {
			return;
		}

		// The state returned by the undo/redo history replaces the manager's whole order.
		OrderEntry redoOrderEntry = undoRedoState.redo();
		orderEntryManager.setOrderEntry(redoOrderEntry);
	}

	public BouleBooleanProperty redoDisabledProperty() {
		return redoDisabled;
	}

	/**
	 * Values below 1 are rejected with an exception; an unchanged value fires no event.
	 */
	public void setDollarValueMultiplier(int value) {
		if (value < 1) {
			throw new IllegalArgumentException();
		}

		int oldValue = dollarValueMultiplier;

		if (value == oldValue) {
			return;
		}

		ChangeEvent evt = willTrigger(Property.dollarValueMultiplier, oldValue, value);
		dollarValueMultiplier = value;
		trigger(evt);
	}

	/**
	 * The expiration must be one of the chain's selected expirations; the utility receives that
	 * list and all legs besides the selected ones.
	 */
	public void setExpirationOnSelectedLegs(OptionExpiration expiration) {
		if (isInvalid()) {
			return;
		}

		// Only works with selected legs
		Collection<OrderEntryLeg> legs = legSelectionTracker.getSelectedLegs();
		if (legs.isEmpty()) {
			return;
		}

		// Expirations selected in the option chain
		List<OptionExpiration> expirations = optionChainState.getSelectedExpirations();

		// Expiration is not tracked
		if (!expirations.contains(expiration)) {
			return;
		}

		OrderEntryMutationUtil.setExpiration(expiration, expirations, legs, getAllLegs());
	}

	/**
	 * An unparsable or non-finite text keeps the current limit price, yet the price is still
	 * marked locked.
	 */
	public void setLimitPrice(String price) {
		OrderEntry orderEntry = getOrderEntry();

		double newPrice = QuotePriceFormatter.formatToDouble(price, orderEntry);
		orderEntry.setLimitPrice(NumberUtil.isFinite(newPrice) ? newPrice : orderEntry.getLimitPrice());
		pricingState.setLimitPriceLocked(true);
	}

	protected void setQuantityMutationDisabled(boolean value) {
		quantityMutationDisabled.setValue(value);
	}

	/**
	 * Can be used to lock button updates
	 */
	public void setRedoDisabled(boolean value) {
		redoDisabled.setValue(value);
	}

	public void setSpreadMutationDisabled(boolean value) {
		spreadMutationDisabled.setValue(value);
	}

	public void setSwapMutationDisabled(boolean value) {
		swapMutationDisabled.setValue(value);
	}

	public void setSymbolMutationDisabled(boolean value) {
		symbolMutationDisabled.setValue(value);
	}

	/**
	 * Choosing GTD fills in the minimum good-til date only when none is set, so an existing date
	 * survives switching back to GTD.
	 */
	public void setTimeInForce(TimeInForce timeInForce) {
		OrderEntry orderEntry = getOrderEntry();
		if (orderEntry == null) {
			return;
		}

		orderEntry.setTimeInForce(timeInForce);
		if (TimeInForce.GTD == timeInForce && orderEntry.getGoodTilCanceledAt() == null) {
			orderEntry.setGoodTilCanceledAt(timeInForceState.getMinimumGoodTilCanceledAt());
		}
	}

	/**
	 * Can be used to lock button updates
	 */
	public void setUndoDisabled(boolean value) {
		undoDisabled.setValue(value);
	}

	/**
	 * Moves the opening legs to nearer expirations among those selected in the chain;
	 * shiftExpirationsOut below does the reverse with the same inputs.
	 */
	public void shiftExpirationsIn() {
		if (isInvalid()) {
			return;
		}

		List<OptionExpiration> expirations = optionChainState.getSelectedExpirations();
		StrategyPlay strategyPlay = getOrderEntry().getStrategyPlay();
		orderEntryMutatorService.shiftExpirationsIn(getAllLegs(), expirations, getLegsForMutation(), strategyPlay);
	}

	public void shiftExpirationsOut() {
		if (isInvalid()) {
			return;
		}

		List<OptionExpiration> expirations = optionChainState.getSelectedExpirations();
		StrategyPlay strategyPlay = getOrderEntry().getStrategyPlay();
		orderEntryMutatorService.shiftExpirationsOut(getAllLegs(), expirations, getLegsForMutation(), strategyPlay);
	}

	/**
	 * Unlike shiftStrikesUp and shiftStrikesDown, this does not also check the symbol-mutation
	 * flag.
	 */
	public void shiftStrikesBy(int steps) {
		if (isInvalid()) {
			return;
		}

		OptionChain optionChain = optionChainState.getSelectedOptionChain();
		OrderEntry orderEntry = getOrderEntry();

		orderEntryMutatorService.shiftStrikes(optionChain, getLegsForMutation(), orderEntry.getLegs(), steps);
	}

	/**
	 * Also stops when symbol mutation is disabled, that is, when the order has no option legs.
	 */
	public void shiftStrikesDown() {
		if (isInvalid() || getSymbolMutationDisabled()) {
			return;
		}

		OptionChain optionChain = optionChainState.getSelectedOptionChain();
		OrderEntry orderEntry = getOrderEntry();

		orderEntryMutatorService.shiftStrikesDown(optionChain, getLegsForMutation(), orderEntry.getLegs());
	}

	public void shiftStrikesUp() {
		if (isInvalid() || getSymbolMutationDisabled()) {
			return;
		}

		OptionChain optionChain = optionChainState.getSelectedOptionChain();
		OrderEntry orderEntry = getOrderEntry();

		orderEntryMutatorService.shiftStrikesUp(optionChain, getLegsForMutation(), orderEntry.getLegs());
	}

	public BouleBooleanProperty spreadMutationDisabledProperty() {
		return spreadMutationDisabled;
	}

	/**
	 * Stock-only orders flip the action against the current account's position; option orders
	 * reverse the actions of the legs chosen by getLegsForMutation.
	 */
	public void swap() {
		if (isInvalid()) {
			return;
		}

		if (getOrderEntry().isStockOnly()) {
			swapStockOnly(getCurrentAccount());
		}
		else {
			orderEntryMutatorService.reverseActions(getLegsForMutation());
		}
	}

	public BouleBooleanProperty swapMutationDisabledProperty() {
		return swapMutationDisabled;
	}

	/**
	 * Swaps the action of stock-only legs
	 */
	public void swapStockOnly(Account currentAccount) {
		OrderEntry orderEntry = getOrderEntry();

		if (orderEntry == null || !orderEntry.isStockOnly()) {
			return;
		}

		// Example: a short leg against a long position becomes BUY, and a long leg with no
		// position becomes SELL_TO_OPEN; an impossible direction combination throws.
		OrderEntryLeg stockLeg = orderEntry.getLegs().getFirstObject();
		PositionEntry position = findRelatedStockPosition(currentAccount, stockLeg);

		if (position != null && position.isValid()) {
			if (stockLeg.isLong() && position.isLong()) {
				stockLeg.setAction(Action.SELL);
			}
			else if (stockLeg.isLong() && position.isShort()) {
				stockLeg.setAction(Action.SELL_TO_OPEN);
			}
			else if (stockLeg.isShort() && position.isLong()) {
				stockLeg.setAction(Action.BUY);
			}
			else if (stockLeg.isShort() && position.isShort()) {
				stockLeg.setAction(Action.BUY_TO_CLOSE);
			}
			else {
				throw new IllegalStateException("Unknown stock leg action: " + stockLeg.getAction());
			}
		}
		// Does not currently hold position
		else {
			if (stockLeg.isLong()) {
				stockLeg.setAction(Action.SELL_TO_OPEN);
			}
			else {
				stockLeg.setAction(Action.BUY);
			}
		}
	}

	public BouleBooleanProperty symbolMutationDisabledProperty() {
		return symbolMutationDisabled;
	}

	/**
	 * Updates the current order back to an undid state
	 */
	public void undo() {
		// Shares the guard with redo, so both stay unavailable without an order and a selected
		// chain, or during an edit.
		if (isUndoRedoInvalid()) {
			return;
		}

		OrderEntry undoOrderEntry = undoRedoState.undo();

		orderEntryManager.setOrderEntry(undoOrderEntry);
	}

	/**
	 * 
	 * @return boolean property that is true when undo functionality is currently unusable
	 */
	public BouleBooleanProperty undoDisabledProperty() {
		return undoDisabled;
	}

	public String updateDollarValue(String dollarText) {
		OrderEntry orderEntry = getOrderEntry();
		NumberPriceFormatter formatter = NumberPriceFormatter.dollar();
		// Blank text or an empty order returns the current notional value formatted unchanged; with
		// no order it is zero.
		if (OrderEntryUtil.isEmpty(orderEntry) || !TextCase.hasText(dollarText)) {
			// A null order formats zero.
			return formatter.toString(orderEntry != null ? orderEntry.getNotionalValue() : 0, null);
		}

		// The parsed value is stored and also returned re-formatted, so the field shows the
		// normalized text rather than what was typed.
		double newValue = formatter.toDouble(dollarText, null);
		String normalizedValue = formatter.toString(newValue, null);
		orderEntry.setNotionalValue(newValue);
		return normalizedValue;
	}

	/**
	 * Keys for the change events fired by the properties and setters above; each key is passed
	 * when its property is created or its event is prepared.
	 */
	public enum Property implements Key {
		quantiyMutationDisabled,
		symbolMutationDisabled,
		spreadMutationDisabled,
		swapMutationDisabled,
		undoDisabled,
		redoDisabled,
		singleLegQuantityText,
		dollarValueMultiplier;
	}
}

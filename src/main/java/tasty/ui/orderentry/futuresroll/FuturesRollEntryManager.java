/*
 * Drives the order ticket that rolls a futures position into the contract it rolls to, as a
 * two-leg calendar spread. Setting a position entry (startRoll) fires a listener that fills the
 * source and destination legs, subscribes a calendar-spread quote and derives the price step
 * config. Changes to that quote's last price schedule a debounced repricing, which moves the limit
 * to the mid cost unless the user has locked a price. Editing an existing order takes a different
 * entry path: the legs and locked limit come from the original order, and preflight and send use
 * the edit service calls.
 */
package tasty.ui.orderentry.futuresroll;

import com.cylania.boule.util.BouleUtil;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.OrderEntryPricing;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.FuturesSecurity;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.util.PairsTradingUtil;
import com.cylania.trade.util.PositionClosingUtil;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.trade.util.pricestep.PriceStepConfigUtil;
import com.cylania.util.FractionalQuantityUtil;
import com.cylania.util.PriceFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import tasty.common.Quantity;
import tasty.common.util.CollectionUtil;
import tasty.common.util.ListUtil;
import tasty.common.util.NumberUtil;
import tasty.common.util.Tuple;
import tasty.runloop.Debounce;
import tasty.runloop.RunLoop;
import tasty.ui.orderentry.AbstractOrderEntryManager;

public class FuturesRollEntryManager
	extends AbstractOrderEntryManager<OrderStatus, OrderEntry, FuturesRollEntryState> {

	/**
	 * Backend used for preflight, place, force and edit, chosen by whether the entry state is an
	 * edit.
	 */
	private final OrderEntryService orderEntryService;
	/**
	 * Debounced trigger for updateEntryPricing, so a burst of quote updates causes one
	 * recalculation; it follows the last price of whichever quote the entry state currently holds.
	 */
	private final RunLoopUpdater entryPricingUpdater;

	@Override
	public FuturesRollEntryState getEntryState() { return entryState; }

	@Override
	protected PreflightResult preflight() {
		// The order entry is rebuilt from the current state on each preflight, so it reflects the
		// latest legs and limit cost.
		OrderEntry orderEntry = entryState.toOrderEntry();
		Account account = entryState.getAssociatedAccount();

		return entryState.isEdit() ?
			orderEntryService.editOrderPreflight(
				account,
				orderEntry,
				entryState.getOriginalOrderStatus()) :
			orderEntryService.preflight(
				account,
				orderEntry,
				Collections.emptyMap());
	}

	@Override
	protected boolean isValidOriginalOrderEntry(OrderEntry originalOrderToEdit) {
		// An order can be edited here only if its legs form a futures calendar spread whose two
		// securities roll to each other.
		return isValidRoll(originalOrderToEdit.getEntryLegs());
	}

	@Override
	protected boolean isValidOriginalOrderStatus(OrderStatus originalOrderToEdit) {
		return isValidRoll(originalOrderToEdit.getEntryLegs());
	}

	@Override
	protected OrderEntry sendOrder(boolean ignoreWarnings) {
		OrderEntry orderEntry = entryState.toOrderEntry();
		Account account = entryState.getAssociatedAccount();

		// Edits always go through edit, even when ignoreWarnings is true; force is used only for
		// new orders.
		if (entryState.isEdit()) {
			orderEntryService.edit(account, entryState.getOriginalOrderStatus(), orderEntry);
		} else if (ignoreWarnings) {
			orderEntryService.force(account, orderEntry);
		} else {
			orderEntryService.place(account, orderEntry);
		}

		// Returns the entry that was sent, not a result from the service.
		return orderEntry;
	}

	@Override
	protected void updateEntryStateWithOriginalOrderEntry(OrderEntry originalOrderToEdit) { updateEntryStateWithOriginalOrder(originalOrderToEdit); }

	@Override
	protected void updateEntryStateWithOriginalOrderStatus(OrderStatus originalOrderToEdit) { updateEntryStateWithOriginalOrder(originalOrderToEdit); }

	public void setLimitCostByUser(Cost cost) {
		// A user-set price always locks the limit, so later quote updates no longer move it to the
		// mid.
		if (cost == null) { throw new IllegalArgumentException("value is null"); }

		entryState.setLimitCost(cost);
		entryState.setPriceLocked(true);
	}

	public void setLimitCostByUser(double rawPrice, CostEffect costEffect) {
		// NO_COST ignores rawPrice and stores a zero cost.
		if (costEffect == CostEffect.NO_COST) {
			setLimitCostByUser(Cost.ZERO);
		} else if (NumberUtil.isNearZero(rawPrice)) {
			PriceStepConfig priceStepConfig = getEntryState().getPriceStepConfig();
			// If the user provided a raw price of zero, set the cost to $0.01 (or any lowest
			// price configured for the security), using the user provided cost effect.
			setLimitCostByUser(priceStepConfig == null ? 0.01 : priceStepConfig.getLowestPrice(), costEffect);
		} else {
			setLimitCostByUser(Cost.create(rawPrice, costEffect));
		}
	}

	@Inject
	public FuturesRollEntryManager(
		RunLoop runLoop,
		AppSession appSession,
		TradeSession tradeSession,
		QuoteService quoteService,
		OrderEntryService orderEntryService
	) {
		// The state object is created here, so the manager owns it and attaches its own listeners
		// below.
		super(runLoop, appSession, tradeSession, quoteService, new FuturesRollEntryState());
		this.orderEntryService = orderEntryService;

		// Watch for position entry changes to start or exit the flow.
		BouleUtil.<FuturesRollEntryState, PositionEntry>addListener(
			entryState,
			FuturesRollEntryState.Property.positionEntry,
			FuturesRollEntryState::getPositionEntry,
			this::handlePositionEntryChanged
		);

		// Wrapping the debounce lets the same updater be attached to and detached from individual
		// quote properties.
		entryPricingUpdater = RunLoopUpdater.wrap(new Debounce(
			runLoop,
			33,
			this::updateEntryPricing
		));

		// Watch for the Quote change, and recalculate the pricing.
		BouleUtil.<FuturesRollEntryState, Quote>addListener(
			entryState,
			FuturesRollEntryState.Property.quote,
			FuturesRollEntryState::getQuote,
			(oldQuote, newQuote) -> {
				// Detach from the old quote first so its updates no longer trigger repricing for
				// this ticket.
				if (oldQuote != null) {
					entryPricingUpdater.off(oldQuote, Quote.Property.last);
				}
				if (newQuote != null) {
					entryPricingUpdater.on(newQuote, Quote.Property.last);
					// Schedules an initial repricing right away, so pricing does not wait for the
					// first last-price change.
					entryPricingUpdater.schedule();
				}
			}
		);
	}

	/**
	 * Returns a Tuple of (source, target), where target is the first roll target of the source's
	 * contract. It returns null when the position is not a futures security, when the contract has
	 * no roll targets, or when the first target is null.
	 */
	private Tuple getSecurities(final PositionEntry positionEntry) {
		if (!(positionEntry.getSecurity() instanceof FuturesSecurity)) {
			return null;
		}

		FuturesSecurity source = (FuturesSecurity) positionEntry.getSecurity();
		FuturesContract contract = FuturesContract.lookupContract(source);
		List<FuturesSecurity> rollToSecurities = contract.getRollTargets();

		if (!CollectionUtil.isNotEmpty(rollToSecurities)) {
			return null;
		}

		FuturesSecurity target = rollToSecurities.get(0);

		if (target == null) {
			return null;
		}

		return Tuple.of(source, target);
	}

	/**
	 * Order matters: the contracts go into state before pricing can run, and setQuote triggers the
	 * debounced repricing, which reads the source contract and price step config.
	 */
	private void handlePositionEntryChanged(final PositionEntry positionEntry) {
		if (positionEntry == null) {
			clear();
			return;
		}

		final Tuple securities = getSecurities(positionEntry);
		// A position that cannot be rolled leaves the current ticket as it is rather than clearing
		// it.
		if (securities == null) {
			return;
		}

		final FuturesSecurity source = (FuturesSecurity) securities.getFirst();
		final FuturesSecurity target = (FuturesSecurity) securities.getSecond();
		final FuturesContract sourceContract = FuturesContract.lookupContract(source);
		final FuturesContract targetContract = FuturesContract.lookupContract(target);

		entryState.setSourceContract(sourceContract);
		entryState.setDestinationContract(targetContract);

		updateOrderEntryLegs(positionEntry, source, target);
		setQuote(sourceContract, targetContract);
		setPriceStepConfig(
			entryState.getSourceLeg(),
			entryState.getDestinationLeg(),
			sourceContract
		);
	}

	private boolean isValidRoll(List<? extends ActionSecurityEntry> legs) {
		// If the legs are not a futures calendar spread, we fail.
		if (!SecurityEntriesUtil.isFuturesCalendarSpread(legs)) {
			return false;
		}

		// If the two legs are not rolls to each other, we fail.
		return rollsTo(legs.get(0), legs.get(1)) || rollsTo(legs.get(1), legs.get(0));
	}

	/**
	 * True when the second entry's security is any of the first entry's roll targets. Unlike
	 * getSecurities, this checks every target, not just the first.
	 */
	private boolean rollsTo(ActionSecurityEntry securityEntry1, ActionSecurityEntry securityEntry2) {
		FuturesContract contract = FuturesContract.lookupContract(securityEntry1.getSecurity());

		if (contract == null) {
			return false;
		}

		List<FuturesSecurity> targets = contract.getRollTargets();
		if (!CollectionUtil.isNotEmpty(targets)) {
			return false;
		}

		for (FuturesSecurity target : targets) {
			if ((target != null) && target.equals(securityEntry2.getSecurity())) {
				return true;
			}
		}

		return false;
	}

	private void setPriceStepConfig(
		OrderEntryLeg leg1,
		OrderEntryLeg leg2,
		FuturesContract productContract
	) {
		// The price step config is derived from both legs together with the source contract, and
		// the formatter is derived from that config, so the two always match.
		final List<OrderEntryLeg> combinedOrderEntryLegs = Arrays.asList(leg1, leg2);

		PriceStepConfig priceStepConfig =
			PriceStepConfigUtil.determineConfig(combinedOrderEntryLegs, productContract);
		PriceFormatter priceFormatter = PairsTradingUtil.determinePriceFormatter(priceStepConfig);
		entryState.setPriceStepConfig(priceStepConfig);
		entryState.setPriceFormatter(priceFormatter);
	}

	/**
	 * Silently ignores zero and any quantity above the position size, so the legs stay between the
	 * smallest non-zero step and the full position. Both legs are always set together.
	 */
	private void setQuantity(final Quantity desiredQuantity) {
		if (desiredQuantity.isZero()) {
			return;
		}

		if (desiredQuantity.greaterThan(entryState.getPositionEntry().getQuantity())) {
			return;
		}

		entryState.getSourceLeg().setQuantity(desiredQuantity);
		entryState.getDestinationLeg().setQuantity(desiredQuantity);
	}

	private void setQuote(FuturesContract sourceContract, FuturesContract targetContract) {
		// The previous spread quote is unsubscribed before it is replaced, so only one spread
		// quote is subscribed at a time.
		if (entryState.getQuote() != null) {
			quoteService.unsubscribeQuote(entryState.getQuote());
		}

		Quote quote = quoteService
			.getFuturesCalendarSpreadQuote(sourceContract, targetContract);

		// Setting the quote fires the quote listener, which moves the pricing updater onto the new
		// quote.
		entryState.setQuote(quote);
	}

	private void updateEntryPricing() {
		// In an edit there may be no position entry, so the spread direction comes from the
		// original order's legs; otherwise it comes from the position.
		OrderEntryPricing orderEntryPricing = entryState.isEdit() ?
			FuturesRollEntryPricingUtil.calculateOrderEntryPricing(
				entryState.getQuote(),
				entryState.getSourceContract(),
				entryState.getPriceStepConfig(),
				entryState.getOriginalOrderStatus()) :
			FuturesRollEntryPricingUtil.calculateOrderEntryPricing(
				entryState.getQuote(),
				entryState.getSourceContract(),
				entryState.getPriceStepConfig(),
				entryState.getPositionEntry());
		entryState.setOrderEntryPricing(orderEntryPricing);

		// A locked price is never overwritten here; only an unlocked one follows the new mid.
		if (!entryState.isPriceLocked()) {
			resetPriceToUnlockedValue();
		}
	}

	private void updateEntryStateWithOriginalOrder(Order originalOrderToEdit) {
		// Sort so that the source leg is the closer expiring one.
		List<ActionSecurityEntry> legs = new ArrayList<>();
		legs.addAll(originalOrderToEdit.getEntryLegs());
		legs.sort(Comparator.comparing(ActionSecurityEntry::getExpirationDate));

		// Update the source state/logic.
		ActionSecurityEntry closerLeg = legs.get(0);
		Security sourceSecurity = closerLeg.getSecurity();
		final FuturesContract sourceContract =
			FuturesContract.lookupContract(sourceSecurity);
		entryState.setSourceContract(sourceContract);

		OrderEntryLeg sourceOrderEntryLeg = entryState.getSourceLeg();
		sourceOrderEntryLeg.setSecurity(sourceSecurity);
		sourceOrderEntryLeg.setAction(closerLeg.getAction());
		sourceOrderEntryLeg.setQuantity(closerLeg.getQuantity());

		// Update the destination state/logic.
		ActionSecurityEntry fartherLeg = ListUtil.last(legs);
		Security destinationSecurity = fartherLeg.getSecurity();
		final FuturesContract destinationContract =
			FuturesContract.lookupContract(destinationSecurity);
		entryState.setDestinationContract(destinationContract);

		OrderEntryLeg destinationOrderEntryLeg = entryState.getDestinationLeg();
		destinationOrderEntryLeg.setSecurity(destinationSecurity);
		destinationOrderEntryLeg.setAction(fartherLeg.getAction());
		destinationOrderEntryLeg.setQuantity(fartherLeg.getQuantity());

		setQuote(sourceContract, destinationContract);
		setPriceStepConfig(
			entryState.getSourceLeg(),
			entryState.getDestinationLeg(),
			sourceContract);

		// The original limit is applied as a user price, so the edit starts locked at that value
		// instead of following the mid.
		setLimitCostByUser(originalOrderToEdit.getLimitCost());
	}

	private void updateOrderEntryLegs(PositionEntry positionEntry, FuturesSecurity source, FuturesSecurity target) {
		// The destination leg repeats the position's action and the source leg takes the opposite
		// one. For example, if the position's action is BUY, the destination is BUY and the source
		// is the opposite action, which closes the expiring contract.
		Action positionAction = PositionClosingUtil.getAction(positionEntry);

		// Account for a fractional quantity position.
		Quantity quantity = positionEntry.getQuantity();

		OrderEntryLeg sourceLeg = entryState.getSourceLeg();
		sourceLeg.setSecurity(source);
		sourceLeg.setAction(positionAction.getOppositePositionEffect());
		sourceLeg.setQuantity(quantity);

		OrderEntryLeg destinationLeg = entryState.getDestinationLeg();
		destinationLeg.setSecurity(target);
		destinationLeg.setAction(positionAction);
		destinationLeg.setQuantity(quantity);
	}

	//region EntryInteractions
	public void adjustQuantityDown() {
		Quantity currentQuantity = entryState.getSourceLeg().getQuantity();
		// Without this guard a zero quantity would go negative. A quantity of 1 gives 0, which
		// setQuantity ignores, so stepping down stops at 1.
		if (currentQuantity.isZero()) {
			return;
		}

		Quantity desiredQuantity = currentQuantity.subtract(Quantity.ONE);

		setQuantity(desiredQuantity);
	}

	public void adjustQuantityUp() {
		Quantity currentQuantity = entryState.getSourceLeg().getQuantity();
		// Not capped here; setQuantity rejects anything above the position size.
		Quantity desiredQuantity = currentQuantity.add(Quantity.ONE);

		setQuantity(desiredQuantity);
	}

	/**
	 * Only checks that the position is a valid futures position whose contract has at least one
	 * roll target. It does not check that the first target is non-null, which getSecurities does.
	 */
	public boolean canRoll(PositionEntry positionEntry) {
		if (positionEntry == null || !positionEntry.isValid()) {
			return false;
		}

		if (!positionEntry.getAssetType().isFutures()) {
			return false;
		}

		FuturesContract contract =
			FuturesContract.lookupContract(positionEntry.getSecurity());
		if (contract == null) {
			return false;
		}

		if (!CollectionUtil.isNotEmpty(contract.getRollTargets())) {
			return false;
		}

		return true;
	}

	@Override
	public void clear() {
		super.clear();
		// The guard means that when clear() is reached again through the position-entry listener,
		// the property is not set again once it is already null.
		if (entryState.getPositionEntry() != null) {
			entryState.setPositionEntry(null);
		}
	}

	public void decrementLimitPrice() {
		Cost newCost = FuturesRollEntryPricingUtil.decrementLimitPrice(
			entryState.getPriceStepConfig(),
			entryState.getLimitCost()
		);
		// A null result means no price step config is available, so the limit is left unchanged.
		if (newCost != null) {
			setLimitCostByUser(newCost);
		}
	}

	public void incrementLimitPrice() {
		Cost newCost = FuturesRollEntryPricingUtil.incrementLimitPrice(
			entryState.getPriceStepConfig(),
			entryState.getLimitCost(),
			entryState.getOrderEntryPricing()
		);
		if (newCost != null) {
			setLimitCostByUser(newCost);
		}
	}

	@Override
	protected void resetPriceToUnlockedValue() {
		OrderEntryPricing orderEntryPricing = entryState.getOrderEntryPricing();
		// With no pricing yet, the limit keeps its current value.
		if (orderEntryPricing == null) {
			return;
		}

		entryState.setLimitCost(orderEntryPricing.getMidCost());
	}

	public void startRoll(PositionEntry positionEntry) {
		// Clearing first resets the previous roll; setting the entry then fires the listener that
		// builds the new legs and quote.
		clear();
		entryState.setPositionEntry(positionEntry);
	}

	@Override
	public void tearDown() {
		// Only the pricing updater is torn down here; the quote subscription is handled elsewhere.
		entryPricingUpdater.tearDown();
	}

	public String updateLimitPriceText(String rawText) {
		final Tuple processedData = formatPriceText(rawText);
		final String processedText = (String) processedData.getFirst();
		final Double price = (Double) processedData.getSecond();

		// Text that does not parse to a finite price only updates the displayed text.
		if (NumberUtil.isFinite(price)) {
			CostEffect costEffect = entryState.getLimitCost().getEffect();
			Cost entryCost;

			// A zero limit has no debit/credit side, so the side comes from the destination leg.
			// For example, typing 2.5 with a long destination gives a debit of 2.5, and with a
			// short destination a credit of 2.5.
			if (costEffect == CostEffect.NO_COST) {
				entryCost = entryState.getDestinationLeg().isLong() ?
					Cost.debit(price) :
					Cost.credit(price);
			} else {
				entryCost = Cost.create(price, costEffect);
			}

			setLimitCostByUser(entryCost);
		}

		return processedText;
	}

	public boolean updateQuantity(final String newQuantity) {
		// Each leg is capped at the position's quantity.
		Quantity maxQuantity = entryState.getPositionEntry().getQuantity();

		// The destination is parsed only if the source leg succeeded, and the method returns true
		// only when both did.
		return FractionalQuantityUtil.parseAndSet(
			entryState.getSourceLeg(),
			newQuantity,
			maxQuantity)
		&& FractionalQuantityUtil.parseAndSet(
			entryState.getDestinationLeg(),
			newQuantity,
			maxQuantity);
	}
	//endregion
}

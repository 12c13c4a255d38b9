package com.cylania.orderEntry.util;

import com.cylania.orderEntry.model.FeeCalculation;
import com.cylania.orderEntry.model.StopTriggerDirection;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.NumericFindingMode;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import tasty.common.Quantity;
import tasty.common.util.NumberUtil;

/**
 * Holder for static order-entry helpers; the single constant exists only because the type is an
 * enum, and all behaviour is in static methods.
 */
public enum OrderEntryUtil {
	$;
	
	/**
	 * Accepts "MKT" or a number with optional commas and at most one separator among '.', ''' and
	 * '"'. The whole pattern is optional digits, so an empty string matches too.
	 */
	public static final Pattern ALLOWED_ORDER_ENTRY_PRICE = Pattern.compile("^(MKT|[\\d,]*[\\.'\"]?[\\d,]*)$");
	/**
	 * Fallback market price for getTotalCost(Order): with no limit cost this yields null, so the
	 * total is null.
	 */
	private static final Supplier<Cost> NULL_PROVIDER = () -> nullCost();
	
	public static final TotalCostDetails ZERO_DETAILS = new TotalCostDetails(Cost.ZERO, Quantity.ZERO, Cost.ZERO);

	/**
	 * Create a copy of the given {@link OrderEntry}.
	 * <p>
	 * Equivalent to invoking {@link #clone(OrderEntry, boolean)} with false.
	 * 
	 * @param entry {@link OrderEntry} to clone
	 */
	public static OrderEntry clone(OrderEntry entry) {
		return clone(entry, false, false);
	}

	/**
	 * Builds a LIMIT entry with one closing leg for the position, at the position's full quantity.
	 */
	public static OrderEntry createClosing(PositionEntry entry) {
		return createClosing(Collections.singletonList(entry));
	}

	public static OrderEntryLeg createClosingLeg(PositionEntry entry) {
		return createClosingLeg(entry, entry.getQuantity());
	}

	/**
	 * Create an identical {@link OrderEntry} from the given {@link OrderStatus}.
	 * <p>
	 * Equivalent to invoking {@link #createFromOrderStatus(OrderStatus, boolean)} with false.
	 *
	 * @param status {@link OrderStatus} to copy
	 */
	public static OrderEntry createFromOrderStatus(OrderStatus status) {
		return createFromOrderStatus(status, false);
	}
	
	public static Cost getTotalCost(Order order) {
		return getTotalCost(order, NULL_PROVIDER);
	}

	/**
	 * Equivalent to invoking {@link #clone(OrderEntry, boolean, boolean)} with false for the final argument.
	 */
	public static OrderEntry clone(OrderEntry entry, boolean opposite) {
		return clone(entry, opposite, false);
	}

	/**
	 * Order type is always LIMIT and no limit price is set, so the caller must price the entry. An
	 * empty list gives an entry with no legs.
	 */
	public static OrderEntry createClosing(List<PositionEntry> positions) {
		final OrderEntry entry = new OrderEntry();
		entry.setOrderType(OrderType.LIMIT);

		entry.getLegs().setAll(positions.stream()
				.map(OrderEntryUtil::createClosingLeg)
				.collect(Collectors.toList()));
		return entry;
	}

	public static OrderEntryLeg createClosingLeg(PositionEntry position, Quantity quantity) {
		final OrderEntryLeg leg = new OrderEntryLeg(position.getSecurity());
		leg.setQuantity(quantity);
		// Long positions close by selling and short positions by buying, so the leg flattens the
		// position.
		leg.setAction(position.isLong() ? Action.SELL_TO_CLOSE : Action.BUY_TO_CLOSE);
		return leg;
	}

	/**
	 * Create an identical {@link OrderEntry} from the given {@link OrderStatus}.
	 *
	 * @param status {@link OrderStatus} to copy
	 * @param opposite If true, create this new entry as the opposite of the given
	 */
	public static OrderEntry createFromOrderStatus(OrderStatus status, boolean opposite) {
		// Null in gives null out, rather than an exception.
		if(status == null)
			return null;
		
		final OrderEntry entry = new OrderEntry();
		entry.setLimitPrice(status.getLimitPrice());
		entry.setTimeInForce(status.getTimeInForce());
		entry.setGoodTilCanceledAt(status.getGoodTilCanceledAt());
		entry.setStopTriggerPrice(status.getStopTriggerPrice());
		entry.setNotionalValue(status.getNotionalValue());
		CostEffect override = status.getPriceEffectOverride();
		if(override != null && opposite)
			override = override.getOpposite();
		entry.setPriceEffectOverride(override);
		
		for(final OrderStatusLeg leg : status.getOrderStatusLegs()) {
			final OrderEntryLeg newLeg = new OrderEntryLeg(leg.getSecurity());
			Action action = leg.getAction();
			if(opposite)
				action = action.getOpposite();
			newLeg.setAction(action);
			newLeg.setQuantity(leg.getQuantity());
			
			entry.getLegs().add(newLeg);
		}
		
		// Reversing a multi-leg order flips its net credit/debit, so the type comes from the
		// opposite of the submitted cost. Single-leg and stop-limit orders keep the original type.
		if(status.getOrderStatusLegs().size() > 1 && opposite && status.getOrderType() != OrderType.STOP_LIMIT) {
			final OrderType type = orderTypeOfCost(status.getSubmittedCost().getOpposite(), entry, OrderType.LIMIT);
			entry.setOrderType(type);
		}
		else
			entry.setOrderType(status.getOrderType());

		// Preserve original order status reference
		entry.setOriginalOrderStatus(status);

		return entry;
	}

	/**
	 * Multi-leg types come from the cost effect, and NO_COST is treated as NET_CREDIT. Single-leg
	 * crypto keeps its current type only if it is in SINGLE_LEG_CRYPTO, otherwise it becomes
	 * MARKET. Other single legs get defaultType, and cost is not read for single legs.
	 */
	public static OrderType orderTypeOfCost(Cost cost, OrderEntry entry, OrderType defaultType) {
		if(entry.isSingleLeg()) {
			if(SecurityEntriesUtil.isCrypto(entry.getEntryLegs())) {
				return OrderType.SINGLE_LEG_CRYPTO.contains(entry.getOrderType())
						? entry.getOrderType()
						: OrderType.MARKET;
			}
			else
				return defaultType;
		}
		else {
			switch (cost.getEffect()) {
				case CREDIT:
					return OrderType.NET_CREDIT;
				case DEBIT:
					return OrderType.NET_DEBIT;
				case NO_COST:
					return OrderType.NET_CREDIT;
				default:
					// Reached only if CostEffect gains a value not handled above.
					throw new IllegalStateException("Unknown cost: " + cost);
			}
		}
	}

	public static Cost getTotalCost(Order order, Supplier<Cost> marketPrice) {
		return getTotalCost(order, FuturesContract::lookupNotionalMultiplier, marketPrice);
	}

	/**
	 * Create a copy of the given {@link OrderEntry}.
	 * <p>
	 * If {@code opposite} is true, all actions will be reversed such that buys become sells, sells become buys, etc...
	 *
	 * @param clone Entry to clone
	 * @param opposite If true, the clone will have opposite actions to the given
	 * @param closing If true, the clone will have closing actions
	 */
	public static OrderEntry clone(OrderEntry clone, boolean opposite, boolean closing) {
		// The original order status reference is not copied, unlike createFromOrderStatus.
		final OrderEntry entry = new OrderEntry();
		entry.setOrderType(clone.getOrderType());
		entry.setGoodTilCanceledAt(clone.getGoodTilCanceledAt());
		entry.setLimitPrice(clone.getLimitPrice());
		entry.setStrategyPlay(clone.getStrategyPlay());
		entry.setTimeInForce(clone.getTimeInForce());
		entry.setStopTriggerPrice(clone.getStopTriggerPrice());
		entry.setNotionalValue(clone.getNotionalValue());

		// The price effect override has to flip along with the actions, or a reversed order would
		// keep the old credit/debit side.
		CostEffect override = clone.getPriceEffectOverride();
		if(override != null && opposite)
			override = override.getOpposite();
		entry.setPriceEffectOverride(override);

		final List<OrderEntryLeg> entryLegs = entry.getLegs();
		for(final OrderEntryLeg clonedLeg : clone.getLegs())
			entryLegs.add(clone(clonedLeg, opposite, closing));
		
		return entry;
	}

	/**
	 * Single-leg futures always total zero. NOTIONAL_MARKET totals the notional value with the
	 * first leg's cost effect. Otherwise the total is per-unit cost × deliverable-quantity GCD ×
	 * notional multiplier; for example, a 1.50 limit with legs of 2 and 4 (GCD 2) and multiplier
	 * 100 gives 300. Null if no price is available.
	 */
	private static Cost getTotalCost(Order order, Function<Order, Quantity> resolveNotionalMultiplier, Supplier<Cost> marketPrice) {
		if(order.isSingleLeg() && order.getFirstLeg().getAssetType().isFutures())
			return Cost.ZERO;
		else if(order.getOrderType() == OrderType.NOTIONAL_MARKET) {
			// A notional order without legs has no cost effect to sign the value with.
			if(!order.hasLegs())
				return Cost.ZERO;
			else
				return Cost.create(order.getNotionalValue(), order.getFirstLeg().getCostEffect());
		}
		final Quantity multiplier = resolveNotionalMultiplier.apply(order);
		Cost cost = order.getLimitCost();
		if(cost == null)
			cost = marketPrice.get();
		if(cost == null)
			return null;
		return cost.multiply(order.getDeliverableQuantityGcd()).multiply(multiplier);
	}

	/**
	 * Equivalent to invoking {@link #clone(OrderEntryLeg, boolean, boolean)} with false.
	 */
	public static OrderEntryLeg clone(OrderEntryLeg clone) {
		return clone(clone, false, false);
	}

	/**
	 * Create a copy of the given {@link OrderEntryLeg}.
	 * <p>
	 * If {@code opposite} is true, all actions will be reversed such that buys become sells, sells become buys, etc...
	 *
	 * @param clone {@link OrderEntryLeg} to clone
	 * @param opposite If true, the clone will have opposite actions to the given
	 * @param closing If true, the clone will have closing actions
	 */
	public static OrderEntryLeg clone(OrderEntryLeg clone, boolean opposite, boolean closing) {
		final OrderEntryLeg leg = new OrderEntryLeg(clone.getSecurity());
		
		
		leg.setAction(calculateAction(clone.getAction(), opposite, closing));
		leg.setQuantity(clone.getQuantity());
		return leg;
	}

	/**
	 * With opposite and closing, only the position effect flips (open↔close, same side). With
	 * opposite alone, the side flips. With closing alone, opening actions become closing on the
	 * same side and other actions pass through.
	 */
	public static Action calculateAction(Action action, boolean opposite, boolean closing) {
		if(opposite) {
			if(closing)
				return action.getOppositePositionEffect();
			
			return action.getOpposite();
		}
		if(closing) {
			switch (action) {
				case BUY_TO_OPEN:
					return Action.BUY_TO_CLOSE;
				case SELL_TO_OPEN:
					return Action.SELL_TO_CLOSE;
			}
		}
		
		return action;
	}

	public static Cost calculateFeeAdjustedTotalCost(Cost orderTotal, FeeCalculation feeCalculation) {
		if(feeCalculation == null || orderTotal == null)
			return null;
		return orderTotal.adjust(feeCalculation.getTotalFees());
	}

	public static boolean containsUnknownAssetType(Order order) {
		return order.getEntryLegs().stream()
				.anyMatch(l -> l.getAssetType() == AssetType.UNKNOWN);
	}

	public static OrderEntry createFromPublicOrder(Order order) {
		final OrderEntry entry = new OrderEntry();
		entry.setOrderType(order.getOrderType());
		// The limit price is stored unsigned; its direction is left to the order type.
		entry.setLimitPrice(Math.abs(order.getLimitPrice()));
		// Time in force is not carried over from the order; it is always DAY.
		entry.setTimeInForce(TimeInForce.DAY);
		entry.setNotionalValue(order.getNotionalValue());
		
		for(final ActionSecurityEntry legEntry : order.getEntryLegs()) {
			final OrderEntryLeg leg = new OrderEntryLeg(legEntry.getSecurity());
			leg.setAction(legEntry.getAction());
			leg.setQuantity(legEntry.getQuantity());
			
			entry.getLegs().add(leg);
		}
		
		return entry;
	}

	/**
	 * Returns a security one strike above the strike nearest each option leg, in the expiration
	 * closest to the legs' earliest one, that no leg already holds. Returns null if there are no
	 * option legs or every candidate overlaps or is past the last strike.
	 */
	public static Security findNonOverlappingSecurity(OptionChain chain, OrderEntry entry, OptionType toOpen) {
		final List<OrderEntryLeg> legs = SecurityEntriesUtil.getOptionEntries(entry.getLegs());
		if(legs.isEmpty())
			return null;
		
		final OptionExpiration exp = chain.findNearestExpiration(SecurityEntriesUtil.getLowestExpirationDate(legs), NumericFindingMode.CLOSEST);
		
		for(final OrderEntryLeg leg : legs) {
			final int safeStrikeIndex = exp.indexStrikeClosestTo(leg.getStrikePrice()) + 1;
			// Skips legs already at the top strike, where index+1 would run past the list.
			if(exp.getStrikes().size() <= safeStrikeIndex)
				continue;
			final OptionStrike safeStrike = exp.getStrikes().get(safeStrikeIndex);
			final Security security;
			if(toOpen.isCall())
				security = safeStrike.getCallSecurity();
			else
				security = safeStrike.getPutSecurity();
			
			if(SecurityEntriesUtil.contains(legs, security))
				continue;
			
			return security;
		}
		return null;
	}

	/**
	 * A debit (buy) stop must sit at or above the current price and triggers UP. A credit stop
	 * must sit at or below and triggers DOWN. Near-equal prices count as valid, and anything else
	 * is INVALID.
	 */
	public static StopTriggerDirection getStopTriggerDirection(Action action, double stopPrice, double currentPrice) {
		final double diff = stopPrice - currentPrice;
		if(action.isDebit()) {
			if(diff > 0 || NumberUtil.isNearZero(diff))
				return StopTriggerDirection.UP;
		}
		else {
			if(diff < 0 || NumberUtil.isNearZero(diff))
				return StopTriggerDirection.DOWN;
		}
		return StopTriggerDirection.INVALID;
	}

	/**
	 * Same product as getTotalCost, but it returns the parts too and never falls back to a market
	 * price: it gives null without a limit cost.
	 */
	public static TotalCostDetails getTotalCostDetails(OrderEntry entry) {
		if(entry.isSingleLeg() && entry.getFirstLeg().getAssetType().isFutures())
			return ZERO_DETAILS;
		
		final Quantity multiplier = FuturesContract.lookupNotionalMultiplier(entry);
		final Cost costPer = entry.getLimitCost();
		if(costPer == null)
			return null;
		final Cost total = costPer
				.multiply(entry.getDeliverableQuantityGcd())
				.multiply(multiplier);
		return new TotalCostDetails(costPer, multiplier, total);
	}

	/**
	 * @return True if the given order is null, or contains nothing
	 */
	public static boolean isEmpty(OrderEntry entry) {
		return entry == null || entry.isEmpty();
	}

	/**
	 * @return True if the given order is single futures contract order only (ie: EMini S&P 500 September contract)
	 */
	public static boolean isFutureContractOnlyOrder(OrderEntry entry) {
		if(entry == null)
			return false;
		final Security underlying = entry.getUnderlyingSecurity();
		if(underlying == null)
			return false;
		
		return underlying.getAssetType().isFutures() && isSingleLegUnderlying(entry);
	}

	/**
	 * @return true if the given order contains any futures option legs
	 */
	public static boolean isFuturesOptions(OrderEntry entry) {
		if(isEmpty(entry))
			return false;
		for(final OrderEntryLeg leg : entry.getLegs()) {
			if(leg.getSecurity().getAssetType() == AssetType.FUTURES_OPTION)
				return true;
		}
		return false;
	}

	public static boolean isMultiLeg(OrderEntry entry) {
		return !isEmpty(entry) && !entry.isSingleLeg();
	}

	/**
	 * @return True if the given order contains only a single stock order, False otherwise
	 */
	public static boolean isSingleLegStock(OrderEntry entry) {
		return isSingleLegUnderlying(entry)
				&& AssetType.STOCK == entry.getFirstLeg().getAssetType();
	}

	/**
	 * @return True if the given order contains only a single underlying security (ie: cryptocurrency, stocks, etf, futures, etc...)
	 */
	public static boolean isSingleLegUnderlying(OrderEntry entry) {
		// Empty or multi-leg entries are false, so getFirstLeg() is only reached with exactly one
		// leg.
		return isEmpty(entry) || entry.getLegs().size() > 1
				? false
				: entry.getFirstLeg().isUnderlyingLike();
	}
	
	public static boolean isStopLimit(Order order) {
		return order.getOrderType() == OrderType.STOP_LIMIT;
	}
	
	/**
	 * Single-leg and empty entries never count, and any underlying-like leg ends the check as
	 * false. Otherwise the result is true as soon as some leg's quantity divided by the smallest
	 * leg quantity is not whole (Quantity.isWhole answers true for a fraction).
	 */
	public static boolean isUnevenRatio(OrderEntry entry) {
		if(!isMultiLeg(entry))
			return false;
		
		final Quantity min = OrderEntryMutationUtil.getMinQuantity(entry.getLegs());
		for(final OrderEntryLeg leg : entry.getLegs()) {
			if(leg.getAssetType().isUnderlyingLike())
				return false;
			if(leg.getQuantity().divide(min).isWhole())
				return true;
		}
		return false;
	}
	
	private static Cost nullCost() {
		return null;
	}

	/**
	 * The type is set before the price because orderTypeOfCost reads the entry's current type for
	 * single-leg crypto.
	 */
	public static void setOrderPriceFromCost(OrderEntry entry, Cost orderPrice) {
		entry.setOrderType(orderTypeOfCost(orderPrice, entry, OrderType.LIMIT));
		entry.setLimitPrice(orderPrice.getValue());
	}
	
	/**
	 * Result of getTotalCostDetails: per-unit limit cost, notional multiplier and their product
	 * with the deliverable GCD.
	 */
	public static class TotalCostDetails {
		private final Cost limit;
		private final Quantity notionalMultiplier;
		private final Cost total;
		
		public TotalCostDetails(Cost limit, Quantity notionalMultiplier, Cost total) {
			this.limit = limit;
			this.notionalMultiplier = notionalMultiplier;
			this.total = total;
		}
		
		public Cost getLimit() {
			return limit;
		}
		public Quantity getNotionalMultiplier() {
			return notionalMultiplier;
		}
		public Cost getTotal() {
			return total;
		}
	}
}

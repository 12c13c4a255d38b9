/*
 * Turns a signed calendar-spread quote price into debit/credit costs for a futures roll, and steps
 * a limit cost up or down by the configured price step. The position or order overloads of
 * calculateOrderEntryPricing first work out whether the spread is bought or sold, then hand off to
 * a shared overload. That overload builds mid, natural and opposite costs, with only the mid
 * snapped to a price step. The increment and decrement helpers return null when no price step
 * config exists, and they treat the lowest step as the floor above zero.
 */
package tasty.ui.orderentry.futuresroll;

import androidx.annotation.NonNull;

import com.cylania.orderEntry.model.OrderEntryPricing;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.PriceUtil;
import com.cylania.trade.util.pricestep.PriceStepConfig;

import java.util.Collections;

import tasty.common.util.ListUtil;
import tasty.common.util.NumberUtil;

/**
 * Pricing util to handle converting to/from the quote's spread price to a debit/credit cost.
 */
public class FuturesRollEntryPricingUtil {
	public static OrderEntryPricing calculateOrderEntryPricing(
		Quote quote,
		FuturesContract futuresContract,
		PriceStepConfig priceStepConfig,
		PositionEntry positionEntry
	) {
		if (quote == null || futuresContract == null || positionEntry == null || !positionEntry.isValid()) {
			return OrderEntryPricing.INCALCULABLE;
		}

		Action spreadAction = determineSpreadAction(futuresContract, positionEntry);

		return calculateOrderEntryPricing(quote, priceStepConfig, spreadAction);
	}

	public static OrderEntryPricing calculateOrderEntryPricing(
		Quote quote,
		FuturesContract futuresContract,
		PriceStepConfig priceStepConfig,
		OrderStatus orderStatus
	) {
		if (quote == null || futuresContract == null || orderStatus == null) {
			return OrderEntryPricing.INCALCULABLE;
		}

		// The direction comes from the last leg of the order's entry legs, in the order the order
		// stores them.
		Action spreadAction = determineSpreadAction(futuresContract, (SecurityEntry) ListUtil.last(orderStatus.getEntryLegs()));

		return calculateOrderEntryPricing(quote, priceStepConfig, spreadAction);
	}

	@NonNull
	public static OrderEntryPricing calculateOrderEntryPricing(
		Quote quote,
		PriceStepConfig priceStepConfig,
		Action spreadAction
	) {
		double mid = quote.getMidPrice();

		// A NaN mid, for example from a one-sided or empty quote, makes all pricing incalculable.
		if (Double.isNaN(mid)) {
			return OrderEntryPricing.INCALCULABLE;
		}

		double natural = PriceUtil.getNaturalPrice(spreadAction, quote);
		double opposite = PriceUtil.getOppositePrice(spreadAction, quote);

		Cost midCost = calculateCost(mid, spreadAction);

		// A zero mid is left as Cost.ZERO, because it has no effect to snap against.
		if (!midCost.isZero()) {
			// Snap the mid cost to the configured price step.
			midCost = Cost.create(priceStepConfig.normalizeStep(midCost.getValue(), spreadAction.isShort()), midCost.getEffect());
		}

		Cost naturalCost = calculateCost(natural, spreadAction);
		Cost oppositeCost = calculateCost(opposite, spreadAction);

		return new OrderEntryPricing(
			midCost,
			naturalCost,
			oppositeCost,
			Cost.ZERO,
			Collections.emptyList(),
			priceStepConfig,
			false
		);
	}

	/**
	 * The quote price gives the cost for buying the spread; selling flips it. For example, a price
	 * of +4.15 is a 4.15 debit for BUY, and getOpposite of that debit for SELL.
	 */
	private static Cost calculateCost(double rawPriceValue, Action action) {
		Cost midCost = quotePriceToCost(rawPriceValue);

		if (action.isLong()) {
			return midCost;
		} else {
			return midCost.getOpposite();
		}
	}

	public static Cost decrementLimitPrice(PriceStepConfig priceStepConfig, @NonNull Cost limitCost) {
		if (priceStepConfig == null) {
			return null;
		}

		final double lowestStep = priceStepConfig.getLowestPrice();
		final double limitCostValue = limitCost.getValue();

		// At or below the lowest step, stepping down goes to zero rather than to a smaller price.
		// For example, with a lowest step of 0.01, a limit of 0.01 becomes Cost.ZERO.
		if (NumberUtil.nearlyEqual(limitCostValue, lowestStep) || limitCostValue < lowestStep) {
			return Cost.ZERO;
		}

		final double newPriceValue = priceStepConfig.decrement(limitCost.getValue(), false);

		return Cost.create(newPriceValue, limitCost.getEffect());
	}

	private static Action determineSpreadAction(
		FuturesContract futuresContract,
		SecurityEntry positionEntry
	) {
		// BUY for a long position when the calendar symbol lists the back month first, or for a
		// short position when it does not; every other case is SELL.
		final boolean isLongWithBackMonthFirst =
			positionEntry.isLong() && futuresContract.isBackMonthFirstCalendarSymbol();
		final boolean isShortWithBackMonthSecond =
			positionEntry.isShort() && !futuresContract.isBackMonthFirstCalendarSymbol();

		if (isLongWithBackMonthFirst || isShortWithBackMonthSecond) {
			return Action.BUY;
		} else {
			return Action.SELL;
		}
	}

	public static Cost incrementLimitPrice(PriceStepConfig priceStepConfig, @NonNull Cost limitCost, OrderEntryPricing entryPricing) {
		if (priceStepConfig == null) {
			return null;
		}

		final double lowestStep = priceStepConfig.getLowestPrice();
		final double limitCostValue = limitCost.getValue();

		// From zero, the first step up is the lowest step. Its debit/credit side comes from the
		// natural cost, because a zero cost carries no side of its own.
		if (limitCost.isZero()) {
			if (entryPricing == null) { return null; }

			return Cost.create(lowestStep, entryPricing.getNaturalCost().getEffect());
		}

		// A non-zero limit below the lowest step snaps up to the lowest step and keeps its side.
		if (limitCostValue < lowestStep) {
			return Cost.create(lowestStep, limitCost.getEffect());
		}

		final double newPriceValue = priceStepConfig.increment(limitCost.getValue(), false);

		return Cost.create(newPriceValue, limitCost.getEffect());
	}

	private static Cost quotePriceToCost(double price) {
		if (NumberUtil.isNearZero(price)) {
			return Cost.ZERO;
		} else if (price > 0) {
			// ex. +4.15 is a debit
			return Cost.debit(price);
		} else {
			// ex. -4.57 is a credit
			return Cost.credit(-price);
		}
	}
}

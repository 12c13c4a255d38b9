/*
 * Computes the profit-taking limit and stop-loss prices for a bracket around a position, plus the
 * money and percentage each would gain or lose. Prices start from a breakeven chosen from the ask,
 * the bid and the position's own cost, and PriceStepConfig snaps them to price steps. Amounts are
 * worked out for orderQty and then scaled by posQty for the offsets. The long and short branches
 * mirror each other, and the branch is chosen by whether the ask is a debit.
 */
package com.cylania.trade;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.util.pricestep.PriceStepConfig;

import tasty.common.Percent;
import tasty.common.Quantity;
import tasty.common.util.NumberUtil;

public class BracketResult {
	/**
	 * Returned when the ask is not valid, with zero costs and NaN prices and percents.
	 */
	public static final BracketResult NONE = new BracketResult(Cost.ZERO, Double.NaN, Double.NaN, Percent.NAN, Percent.NAN, Cost.ZERO, Cost.ZERO);
	public final Cost profitLimit;
	public final double stopLossTrigger;
	public final double stopLossLimit;
	public final Percent profitPercent;
	public final Percent stopLossPercent;
	public final Cost profitOffset;
	public final Cost stopLossOffset;

	/**
	 * Same as the full form, with minimal set to false.
	 */
	public static BracketResult create(PriceStepConfig priceStep, Cost position, double decrement, double limitPrice, boolean isClosingPrice, Cost bidCost, Cost askCost, Quantity orderQty, Quantity posQty) {
		return create(priceStep, position, decrement, limitPrice, isClosingPrice, bidCost, askCost, orderQty, posQty, false);
	}

	public static BracketResult create(PriceStepConfig priceStep, Cost position, double decrement, double limitPrice, boolean isClosingPrice, Cost bidCost, Cost askCost, Quantity orderQty, Quantity posQty, boolean minimal) {
		if (!MultiLegBracketService.isValid(askCost))
			return NONE;
		// When the price is not a closing price, decrement replaces limitPrice as the reference
		// for the stop loss.
		if(!isClosingPrice) {
			limitPrice = decrement;
		}
		// Without a bid, calcBreakeven below is just askCost's value.
		boolean useMarketBreakevenStopLoss = bidCost == null;
		final Cost breakeven;
		final double breakevenStopLoss;
		if (askCost.isDebit()) {
			// LONG POSITION
			double calcBreakeven = bidCost == null ? askCost.getValue() : Math.max(askCost.getValue(), bidCost.getValue());
			// The position's own cost is kept as breakeven only if it is not a debit and is at
			// least calcBreakeven; otherwise calcBreakeven is used, with the effect opposite to
			// the ask's.
			if (!position.isDebit() && !(position.getValue() < calcBreakeven))
				breakeven = position;
			else
				breakeven = Cost.create(calcBreakeven, askCost.getEffect().getOpposite());

			// Without a bid, the stop steps down from calcBreakeven when limitPrice is strictly
			// above it. With a bid, it steps down from breakeven when limitPrice is at or above
			// it, within nearlyEqual. In every other case, limitPrice itself is snapped to a step.
			if (useMarketBreakevenStopLoss) {
				if (calcBreakeven < limitPrice) {
					breakevenStopLoss = priceStep.decrement(calcBreakeven, false);
				} else
					breakevenStopLoss = priceStep.normalizeStep(limitPrice, false, minimal);
			} else {
				if (limitPrice > breakeven.getValue() || NumberUtil.nearlyEqual(limitPrice, breakeven.getValue())) {
					breakevenStopLoss = priceStep.decrement(breakeven.getValue(), false);
				} else
					breakevenStopLoss = priceStep.normalizeStep(limitPrice, false, minimal);
			}
		} else {
			// SHORT POSITION
			double calcBreakeven = bidCost == null ? askCost.getValue() : Math.min(askCost.getValue(), bidCost.getValue());
			// The short side mirrors the long side: calcBreakeven is the lower of ask and bid, and
			// the position is kept only if it is not a credit and is at most calcBreakeven.
			if (!position.isCredit() && !(position.getValue() > calcBreakeven))
				breakeven = position;
			else
				breakeven = Cost.create(calcBreakeven, askCost.getEffect().getOpposite());

			if (useMarketBreakevenStopLoss) {
				// Without a bid, calcBreakeven equals the ask, so this is the long-side test with
				// the direction reversed, stepping up instead of down.
				if (askCost.getValue() > limitPrice) {
					breakevenStopLoss = priceStep.increment(askCost.getValue(), false);
				} else
					breakevenStopLoss = priceStep.normalizeStep(limitPrice, true, minimal);
			} else {
				if (limitPrice < breakeven.getValue() || NumberUtil.nearlyEqual(limitPrice, breakeven.getValue())) {
					breakevenStopLoss = priceStep.increment(breakeven.getValue(), false);
				} else
					breakevenStopLoss = priceStep.normalizeStep(limitPrice, true, minimal);
			}
		}

		// The boolean argument is whether breakeven is a credit.
		double breakevenLimit = priceStep.normalizeStep(breakeven.getValue(), breakeven.isCredit(), minimal);

		// Only closing prices go through normalizeStopTrigger, which chooses between decrement and
		// the stop price according to the breakeven's effect.
		final double stopTrigger = isClosingPrice
				? normalizeStopTrigger(decrement, breakevenStopLoss, breakeven.getEffect())
				: breakevenStopLoss;

		final double positionCost = askCost.multiply(orderQty).getValue();
		final double profitAmount, lossAmount;
		// Example: qty 2 and ask 5 give positionCost 10. With a credit breakeven, limit 6 and stop
		// 4, profit = 12 - 10 = 2 and loss = 10 - 8 = 2, which is 20% each below.
		if (breakeven.isDebit()) {
			profitAmount = positionCost - (orderQty.toDouble() * breakevenLimit);
			lossAmount = (orderQty.toDouble() * breakevenStopLoss) - positionCost;
		} else {
			profitAmount = (orderQty.toDouble() * breakevenLimit) - positionCost;
			lossAmount = positionCost - (orderQty.toDouble() * breakevenStopLoss);
		}

		final Cost profit, stopLoss;
		// A negative amount flips the effect, so a positive profit is a credit and a positive loss
		// is a debit, with the magnitude always stored positive.
		if (profitAmount < 0) {
			profit = Cost.create(-profitAmount, CostEffect.DEBIT);
		} else {
			profit = Cost.create(profitAmount, CostEffect.CREDIT);
		}
		if (lossAmount < 0) {
			stopLoss = Cost.create(-lossAmount, CostEffect.CREDIT);
		} else {
			stopLoss = Cost.create(lossAmount, CostEffect.DEBIT);
		}

		// Percents use positionCost as the base, and a zero positionCost makes these double
		// divisions give infinity or NaN instead of throwing.
		final Percent profitPercent = Percent.fromFraction(profitAmount / positionCost);
		final Percent stopLossPercent = Percent.fromFraction(lossAmount / positionCost);

		// A limit that is not near zero is never labelled NO_COST; it is reported as a credit
		// instead.
		CostEffect effect = (!NumberUtil.isNearZero(breakevenLimit) && breakeven.getEffect() == CostEffect.NO_COST)
				? CostEffect.CREDIT
				: breakeven.getEffect();
		// Percents stay per order quantity, while both offsets are scaled by posQty.
		return new BracketResult(
				Cost.create(breakevenLimit, effect),
				stopTrigger, breakevenStopLoss, profitPercent, stopLossPercent,
				profit.multiply(posQty), stopLoss.multiply(posQty));
	}

	BracketResult(Cost profitLimit, double stopLossTrigger, double stopLossLimit, Percent profitPercent, Percent stopLossPercent, Cost profitOffset, Cost stopLossOffset) {
		this.profitLimit = profitLimit;
		this.stopLossTrigger = stopLossTrigger;
		this.stopLossLimit = stopLossLimit;
		this.profitPercent = profitPercent;
		this.stopLossPercent = stopLossPercent;
		this.profitOffset = profitOffset;
		this.stopLossOffset = stopLossOffset;
	}

	public static double normalizeStopTrigger(double limit, double stopTrigger, CostEffect effect) {
		// For a credit this returns the higher of limit and stopTrigger, for a debit the lower,
		// and for any other effect it returns limit. Example: a credit with limit 1.20 and
		// stopTrigger 1.25 gives 1.25.
		if ((effect.isCredit() && limit < stopTrigger) || (effect.isDebit() && limit > stopTrigger))
			return stopTrigger;
		return limit;
	}

	public Cost getProfitOffset() {
		return profitOffset;
	}

	public Cost getStopLossOffset() {
		return stopLossOffset;
	}
}

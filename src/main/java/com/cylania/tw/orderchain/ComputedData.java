/*
 * Holds the server-computed figures of one order chain and announces each real change through that
 * chain. Every setter goes through change, which compares old and new with Objects.equals, asks
 * the chain for a ChangeEvent, assigns the field and then triggers the event. Two figures are
 * derived rather than stored: the total cost per unit comes from the total cost and
 * gcdOpenQuantity, and the total gain per unit comes from the chain's current value per unit.
 */
package com.cylania.tw.orderchain;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.trade.model.Cost;

import java.util.Date;
import java.util.Objects;

import tasty.common.Quantity;

/**
 * The figures the server computes for an order chain. Changes are announced on the owning chain,
 * the cost figures under the chain's statistics keys and the rest under {@link Property}.
 */
public class ComputedData {
	/**
	 * Keys for the figures announced under this class's own names; realized gains, commissions,
	 * fees and total cost are announced under OrderChainStatistics keys instead, so their
	 * observers must register for those keys.
	 */
	public enum Property implements Key {
		notionalMultiplier,
		gcdOpenQuantity,
		open,
		updatedAt,
		winnerRealizedAndClosed,
		winnerRealized,
		winnerRealizedWithFees,
		rollCount,
		openedAt,
		closedAt,
		lastOccurredAt,
		startedAtDaysToExpiration,
		duration,
		totalOpeningCost,
		totalClosingCost,
		feesMissing,
	}

	/**
	 * The constructor rejects null, so change can always call willTrigger and trigger on it.
	 */
	private final OrderChain chain;
	private Quantity notionalMultiplier;
	private Cost totalCost;
	private Cost realizedGain;
	private Cost realizedGainWithFees;
	private Cost totalCommissions;
	private Cost totalFees;
	/**
	 * Defaults to 0 until it is set; getTotalCostPerUnit passes it as the divisor to safeDivide.
	 */
	private int gcdOpenQuantity;
	private boolean open;
	private Date updatedAt;
	private boolean winnerRealizedAndClosed;
	private boolean winnerRealized;
	private boolean winnerRealizedWithFees;
	private int rollCount;
	private Date openedAt;
	private Date closedAt;
	private Date lastOccurredAt;
	private int startedAtDaysToExpiration;
	private long duration;
	private Cost totalOpeningCost;
	private Cost totalClosingCost;
	private boolean feesMissing;

	public ComputedData(OrderChain chain) {
		this.chain = Objects.requireNonNull(chain);
	}

	/**
	 * Fires the change on the chain only when the value really changes.
	 */
	private boolean change(Key key, Object from, Object to, Runnable assign) {
		// Two nulls count as equal, and primitive values arrive boxed, so setting an int or
		// boolean to its current value returns false and fires nothing.
		if (Objects.equals(from, to)) {
			return false;
		}
		// The event is built before assign runs, so it captures the change while the field still
		// holds the old value; trigger runs afterwards, so observers that read the getter see the
		// new value.
		final ChangeEvent event = chain.willTrigger(key, from, to);
		assign.run();
		chain.trigger(event);
		// setTotalCost uses this result to decide whether to announce the per-unit change.
		return true;
	}

	public Date getClosedAt() { return closedAt; }

	public long getDuration() { return duration; }

	public int getGcdOpenQuantity() { return gcdOpenQuantity; }

	public Date getLastOccurredAt() { return lastOccurredAt; }

	public Quantity getNotionalMultiplier() { return notionalMultiplier; }

	public Date getOpenedAt() { return openedAt; }

	public Cost getRealizedGain() { return realizedGain; }

	public Cost getRealizedGainWithFees() { return realizedGainWithFees; }

	public int getRollCount() { return rollCount; }

	public int getStartedAtDaysToExpiration() { return startedAtDaysToExpiration; }

	public Cost getTotalClosingCost() { return totalClosingCost; }

	public Cost getTotalCommissions() { return totalCommissions; }

	public Cost getTotalCost() { return totalCost; }

	/**
	 * The total cost per unit of the open quantity; zero when nothing is open or the cost is
	 * unknown.
	 */
	public Cost getTotalCostPerUnit() {
		// Example: a total cost of 100 with gcdOpenQuantity 4 gives 25; a null total cost gives
		// Cost.ZERO without looking at the quantity.
		return totalCost == null ? Cost.ZERO : totalCost.safeDivide(gcdOpenQuantity);
	}

	public Cost getTotalFees() { return totalFees; }

	/**
	 * The chain's current value per unit adjusted by the total cost per unit, as the total gain is
	 * for the whole chain.
	 */
	public Cost getTotalGainPerUnit() {
		// This value depends on the chain's current value, which changes outside this class, and
		// no setter here fires an event under its name.
		return Cost.nullSafeAdjust(chain.getCurrentValuePerUnit(), getTotalCostPerUnit());
	}

	public Cost getTotalOpeningCost() { return totalOpeningCost; }

	public Date getUpdatedAt() { return updatedAt; }

	public boolean isFeesMissing() { return feesMissing; }

	public boolean isOpen() { return open; }

	public boolean isWinnerRealized() { return winnerRealized; }

	public boolean isWinnerRealizedAndClosed() { return winnerRealizedAndClosed; }

	public boolean isWinnerRealizedWithFees() { return winnerRealizedWithFees; }

	/**
	 * A chain is a winner when its total gain is a gain.
	 */
	public boolean isWinnerTotalGain() {
		// A null total gain counts as not a winner.
		final Cost totalGain = chain.getTotalGain();
		return totalGain != null && totalGain.isGain();
	}

	public void setClosedAt(Date closedAt) {
		change(Property.closedAt, this.closedAt, closedAt, () -> this.closedAt = closedAt);
	}

	public void setDuration(long duration) {
		change(Property.duration, this.duration, duration, () -> this.duration = duration);
	}

	public void setFeesMissing(boolean feesMissing) {
		change(Property.feesMissing, this.feesMissing, feesMissing, () -> this.feesMissing = feesMissing);
	}

	public void setGcdOpenQuantity(int gcdOpenQuantity) {
		// The per-unit cost depends on this quantity, but only gcdOpenQuantity is announced here,
		// not totalCostPerUnit.
		change(Property.gcdOpenQuantity, this.gcdOpenQuantity, gcdOpenQuantity, () -> this.gcdOpenQuantity = gcdOpenQuantity);
	}

	public void setLastOccurredAt(Date lastOccurredAt) {
		change(Property.lastOccurredAt, this.lastOccurredAt, lastOccurredAt, () -> this.lastOccurredAt = lastOccurredAt);
	}

	public void setNotionalMultiplier(Quantity notionalMultiplier) {
		change(Property.notionalMultiplier, this.notionalMultiplier, notionalMultiplier, () -> this.notionalMultiplier = notionalMultiplier);
	}

	public void setOpen(boolean open) {
		change(Property.open, this.open, open, () -> this.open = open);
	}

	public void setOpenedAt(Date openedAt) {
		change(Property.openedAt, this.openedAt, openedAt, () -> this.openedAt = openedAt);
	}

	public void setRealizedGain(Cost realizedGain) {
		// Announced under the OrderChainStatistics key, so observers registered on Property never
		// see this change.
		change(OrderChainStatistics.Property.realizedGain, this.realizedGain, realizedGain, () -> this.realizedGain = realizedGain);
	}

	public void setRealizedGainWithFees(Cost realizedGainWithFees) {
		change(OrderChainStatistics.Property.realizedGainWithFees, this.realizedGainWithFees, realizedGainWithFees, () -> this.realizedGainWithFees = realizedGainWithFees);
	}

	public void setRollCount(int rollCount) {
		change(Property.rollCount, this.rollCount, rollCount, () -> this.rollCount = rollCount);
	}

	public void setStartedAtDaysToExpiration(int startedAtDaysToExpiration) {
		change(Property.startedAtDaysToExpiration, this.startedAtDaysToExpiration, startedAtDaysToExpiration, () -> this.startedAtDaysToExpiration = startedAtDaysToExpiration);
	}

	public void setTotalClosingCost(Cost totalClosingCost) {
		change(Property.totalClosingCost, this.totalClosingCost, totalClosingCost, () -> this.totalClosingCost = totalClosingCost);
	}

	public void setTotalCommissions(Cost totalCommissions) {
		change(OrderChainStatistics.Property.totalCommissions, this.totalCommissions, totalCommissions, () -> this.totalCommissions = totalCommissions);
	}

	/**
	 * The total cost also changes the cost per unit, which is announced with it.
	 */
	public void setTotalCost(Cost totalCost) {
		// The old per-unit cost must be read before the total is replaced, because it is derived
		// and cannot be recovered afterwards.
		final Cost oldPerUnit = getTotalCostPerUnit();
		// The per-unit change is announced only after a real change to the total. Its assign does
		// nothing because the value is derived, and change still skips the event when the old and
		// new per-unit results are equal.
		if (change(OrderChainStatistics.Property.totalCost, this.totalCost, totalCost, () -> this.totalCost = totalCost)) {
			change(OrderChainStatistics.Property.totalCostPerUnit, oldPerUnit, getTotalCostPerUnit(), () -> { });
		}
	}

	public void setTotalFees(Cost totalFees) {
		change(OrderChainStatistics.Property.totalFees, this.totalFees, totalFees, () -> this.totalFees = totalFees);
	}

	public void setTotalOpeningCost(Cost totalOpeningCost) {
		change(Property.totalOpeningCost, this.totalOpeningCost, totalOpeningCost, () -> this.totalOpeningCost = totalOpeningCost);
	}

	public void setUpdatedAt(Date updatedAt) {
		change(Property.updatedAt, this.updatedAt, updatedAt, () -> this.updatedAt = updatedAt);
	}

	public void setWinnerRealized(boolean winnerRealized) {
		change(Property.winnerRealized, this.winnerRealized, winnerRealized, () -> this.winnerRealized = winnerRealized);
	}

	public void setWinnerRealizedAndClosed(boolean winnerRealizedAndClosed) {
		change(Property.winnerRealizedAndClosed, this.winnerRealizedAndClosed, winnerRealizedAndClosed, () -> this.winnerRealizedAndClosed = winnerRealizedAndClosed);
	}

	public void setWinnerRealizedWithFees(boolean winnerRealizedWithFees) {
		change(Property.winnerRealizedWithFees, this.winnerRealizedWithFees, winnerRealizedWithFees, () -> this.winnerRealizedWithFees = winnerRealizedWithFees);
	}
}

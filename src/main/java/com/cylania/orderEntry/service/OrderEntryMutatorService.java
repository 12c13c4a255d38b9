/*
 * Routes edits to order-entry legs either to a strategy-specific mutator or straight to static
 * helpers in OrderEntryMutationUtil and QuantityMutationUtil; the edits are expanding or
 * contracting legs, shifting strikes and expirations, reversing actions and option types, and
 * changing quantities. For expand and contract, a mutator is picked by the play's strategy, and
 * the option chain, legs, strategy legs and play are wrapped in a MutatorContext. The change is
 * then applied only if the mutator's matching can-check passes on that same context. The
 * next-expiration and next-strike lookups only build a per-leg map of candidate securities and do
 * not change the legs. The service keeps no instance state, and the strategy table and mutator
 * instances are static and shared by every caller.
 */
package com.cylania.orderEntry.service;

import com.cylania.orderEntry.util.OrderEntryMutationUtil;
import com.cylania.orderEntry.util.QuantityMutationUtil;
import com.cylania.strategy.model.Strategy;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;

import dagger.Reusable;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.inject.Inject;

import tasty.common.Quantity;
import tasty.common.util.MapBuilder;
import tasty.common.util.CollectionUtil;
import tasty.common.util.ListUtil;

@Reusable
public class OrderEntryMutatorService {

	/**
	 * Default mutator, and also the fallback in getMutator for a null play, a leg-count mismatch
	 * or a strategy missing from the table.
	 */
	private static final GenericLegMutator GENERIC_LEG_MUTATOR = new GenericLegMutator();
	/**
	 * Variant whose legs may sit at the same strike, which is why it backs strangle, straddle and
	 * calendar.
	 */
	private static final GenericLegMutator GENERIC_CAN_SHARE_SAME_STRIKE_MUTATOR =
		GenericLegMutator.canShareSameStrike();
	/**
	 * A subtype of GenericLegMutator, mapped to vertical, butterfly, iron condor and ratio.
	 */
	private static final GenericLegMutator COLLISION_DETECTING_LEG_MUTATOR = new CollisionDetectingLegMutator();

	/**
	 * One instance can serve several strategies and every call, so per-call data travels in the
	 * MutatorContext rather than in the mutator; only jade lizard gets an instance of its own.
	 */
	private static final Map<Strategy, OrderEntryMutator> MUTATORS;
	static {
		MUTATORS = MapBuilder.newBuilder(Strategy.class, OrderEntryMutator.class)
				.put(Strategy.STOCK, GENERIC_LEG_MUTATOR)
				.put(Strategy.OPTION, GENERIC_LEG_MUTATOR)
				.put(Strategy.VERTICAL, COLLISION_DETECTING_LEG_MUTATOR)
				.put(Strategy.COVERED, GENERIC_LEG_MUTATOR)
				.put(Strategy.STRANGLE, GENERIC_CAN_SHARE_SAME_STRIKE_MUTATOR)
				.put(Strategy.STRADDLE, GENERIC_CAN_SHARE_SAME_STRIKE_MUTATOR)
				.put(Strategy.CALENDAR, GENERIC_CAN_SHARE_SAME_STRIKE_MUTATOR)
				.put(Strategy.BUTTERFLY, COLLISION_DETECTING_LEG_MUTATOR)
				.put(Strategy.IRON_CONDOR, COLLISION_DETECTING_LEG_MUTATOR)
				.put(Strategy.RATIO, COLLISION_DETECTING_LEG_MUTATOR)
				.put(Strategy.JADE_LIZARD, new JadeLizardMutator())
				.put(Strategy.CUSTOM, GENERIC_LEG_MUTATOR)
				.put(Strategy.NONE, GENERIC_LEG_MUTATOR)
			.build();
	}

	/**
	 * Strategy-specific handling applies only when the legs line up one-to-one with the strategy
	 * legs: for example, 3 legs against a 4-leg iron condor fall back to the generic mutator. A
	 * strategy with no table entry also gets the generic mutator, through the Optional.
	 */
	private static OrderEntryMutator getMutator(
		StrategyPlay strategyPlay,
		Collection<OrderEntryLeg> legs,
		Collection<OrderEntryLeg> strategyLegs) {
		if (strategyPlay == null) {
			return GENERIC_LEG_MUTATOR;
		}

		if (legs.size() != strategyLegs.size()) {
			// leg counts differ, fall back to generic
			return GENERIC_LEG_MUTATOR;
		}
		return Optional
			.ofNullable(MUTATORS.get(strategyPlay.getStrategy()))
			.orElse(GENERIC_LEG_MUTATOR);
	}

	@Inject
	public OrderEntryMutatorService() {
	}

	public void adjustMultiLegOptionToQuantity(
		Account account,
		List<OrderEntryLeg> entries,
		Quantity targetQuantity,
		OrderEntryLegHelper orderEntryLegHelper) {
		QuantityMutationUtil.adjustMultiLegOptionToQuantity(entries, targetQuantity, orderEntryLegHelper);
	}

	public void adjustRatioToQuantity(
		List<OrderEntryLeg> entries,
		OrderEntryLeg entry,
		Quantity target) {
		QuantityMutationUtil.adjustRatioToQuantity(entries, entry, target);
	}

	public boolean canContractLegs(
		OptionChain optionChain,
		Collection<OrderEntryLeg> legs,
		Collection<OrderEntryLeg> strategyLegs,
		StrategyPlay strategyPlay) {
		// With no legs there is nothing to contract, so the answer is false and no mutator is
		// consulted.
		if (legs.size() == 0) {
			return false;
		}
		return getMutator(strategyPlay, legs, strategyLegs)
			.canContractLegs(
				new MutatorContext(
					optionChain, legs, strategyLegs, strategyPlay));
	}

	public boolean canExpandLegs(
		OptionChain optionChain,
		Collection<OrderEntryLeg> legs,
		Collection<OrderEntryLeg> strategyLegs,
		StrategyPlay strategyPlay) {
		// Same empty-input rule as canContractLegs.
		if (legs.size() == 0) {
			return false;
		}
		return getMutator(strategyPlay, legs, strategyLegs)
			.canExpandLegs(
				new MutatorContext(
					optionChain, legs, strategyLegs, strategyPlay));
	}

	public void contractLegs(
		OptionChain optionChain,
		Collection<OrderEntryLeg> legs,
		Collection<OrderEntryLeg> strategyLegs,
		StrategyPlay strategyPlay) {
		if (legs.size() == 0) {
			return;
		}
		OrderEntryMutator mutator = getMutator(strategyPlay, legs, strategyLegs);
		final MutatorContext context = new MutatorContext(optionChain, legs, strategyLegs, strategyPlay);
		// The can-check and the change use the same context, so when the check fails the call is a
		// silent no-op rather than an error.
		if (mutator.canContractLegs(context)) {
			mutator.contractLegs(context);
		}
	}

	public void decrementQuantity(Account account, List<OrderEntryLeg> entries,
		OrderEntryLegHelper orderEntryLegHelper) {
		// Shared quantity stepping with direction DOWN; incrementQuantity is the same call with
		// UP.
		QuantityMutationUtil.adjustQuantity(account, entries, NumericDirection.DOWN, orderEntryLegHelper);
	}

	public void expandLegs(
		OptionChain optionChain,
		Collection<OrderEntryLeg> legs,
		Collection<OrderEntryLeg> strategyLegs,
		StrategyPlay strategyPlay) {
		if (legs.size() == 0) {
			return;
		}
		OrderEntryMutator mutator = getMutator(strategyPlay, legs, strategyLegs);
		final MutatorContext context = new MutatorContext(optionChain, legs, strategyLegs, strategyPlay);
		if (mutator.canExpandLegs(context)) {
			mutator.expandLegs(context);
		}
	}

	public void incrementQuantity(Account account, List<OrderEntryLeg> entries,
		OrderEntryLegHelper orderEntryLegHelper) {
		QuantityMutationUtil.adjustQuantity(account, entries, NumericDirection.UP, orderEntryLegHelper);
	}

	/**
	 * Maps each leg to the security that the util finds at the neighbouring expiration in the
	 * given direction. The legs are not modified, and legs that are equal as keys collapse into
	 * one HashMap entry.
	 */
	public Map<OrderEntryLeg, Security> nextExpirationSecurity(
		List<OptionExpiration> optionExpirations,
		Collection<OrderEntryLeg> legs,
		int direction) {
		Map<OrderEntryLeg, Security> securityMap = new HashMap<>();
		for (OrderEntryLeg orderEntryLeg : legs) {
			securityMap.put(
				orderEntryLeg,
				OrderEntryMutationUtil.nextExpirationSecurity(optionExpirations, orderEntryLeg, direction));
		}
		return securityMap;
	}

	/**
	 * Same per-leg lookup as nextExpirationSecurity, but by strike; securityEntries is passed to
	 * the util alongside each leg.
	 */
	public Map<OrderEntryLeg, Security> nextStrikeSecurity(
		OptionChain optionChain,
		Collection<OrderEntryLeg> orderEntryLegs,
		Collection<OrderEntryLeg> securityEntries,
		int direction) {
		Map<OrderEntryLeg, Security> securityMap = new HashMap<>();
		for (OrderEntryLeg orderEntryLeg : orderEntryLegs) {
			securityMap.put(
				orderEntryLeg,
				OrderEntryMutationUtil.nextStrikeSecurity(
					optionChain, orderEntryLeg, securityEntries, direction));
		}
		return securityMap;
	}

	/**
	 * Flips the position type of each leg in place, one leg at a time.
	 */
	public void reverseActions(Collection<OrderEntryLeg> orderEntryLegs) {
		for (OrderEntryLeg orderEntryLeg : orderEntryLegs) {
			OrderEntryMutationUtil.reversePositionType(orderEntryLeg);
		}
	}

	public void reverseOptionTypes(
		OptionChain optionChain,
		Collection<OrderEntryLeg> orderEntryLegs,
		Collection<OrderEntryLeg> strategyLegs) {
		for (OrderEntryLeg orderEntryLeg : orderEntryLegs) {
			OrderEntryMutationUtil.reverseOptionType(optionChain, orderEntryLeg, strategyLegs);
		}
	}

	public void setOptionTypes(
		OptionChain optionChain,
		Collection<OrderEntryLeg> orderEntryLegs,
		Collection<OrderEntryLeg> strategyLegs, OptionType type) {
		for (OrderEntryLeg orderEntryLeg : orderEntryLegs) {
			OrderEntryMutationUtil.setOptionType(optionChain, orderEntryLeg, strategyLegs, type);
		}
	}

	/**
	 * Unlike the expand and contract paths, the context here carries the expiration list instead
	 * of an option chain, and no can-check gates the shift.
	 */
	public void shiftExpirations(
		Collection<OrderEntryLeg> legs,
		List<OptionExpiration> optionExpirations,
		Collection<OrderEntryLeg> strategyLegs,
		StrategyPlay strategyPlay,
		int direction) {
		getMutator(strategyPlay, strategyLegs, legs)
			.shiftExpirations(
				new MutatorContext(optionExpirations, strategyLegs, legs, strategyPlay), direction);
	}

	public void shiftExpirationsIn(
		Collection<OrderEntryLeg> legs,
		List<OptionExpiration> optionExpirations,
		Collection<OrderEntryLeg> strategyLegs,
		StrategyPlay strategyPlay) {
		// Direction -1 shifts in; shiftExpirationsOut uses +1.
		shiftExpirations(legs, optionExpirations, strategyLegs, strategyPlay, -1);
	}

	public void shiftExpirationsOut(
		Collection<OrderEntryLeg> legs,
		List<OptionExpiration> optionExpirations,
		Collection<OrderEntryLeg> strategyLegs,
		StrategyPlay strategyPlay) {
		shiftExpirations(legs, optionExpirations, strategyLegs, strategyPlay, 1);
	}

	public void shiftStrikes(OptionChain optionChain, Collection<OrderEntryLeg> orderEntryLegs,
		Collection<OrderEntryLeg> strategyLegs, int direction) {
		// Legs are processed in a sorted copy, so the caller's collection order does not decide
		// which leg moves first.
		List<OrderEntryLeg> sortedOrderEntryLegs = ListUtil.sortedCopy(orderEntryLegs);
		// Each shift is checked against the merged moving legs and strategy legs, not just the
		// legs being moved.
		List<OrderEntryLeg> allOrderEntryLegs = CollectionUtil.merge(orderEntryLegs, strategyLegs);
		final boolean isOpeningOnly = SecurityEntriesUtil.isOpeningOnly(allOrderEntryLegs);
		// Since && binds tighter than ||, this reads (opening-only and up) or (not opening-only
		// and down). For example, shifting up with only opening legs walks the sorted legs
		// backwards, while shifting down with only opening legs keeps the natural sorted order.
		if (isOpeningOnly && direction > 0 || !isOpeningOnly && direction < 0) {
			Collections.reverse(sortedOrderEntryLegs);
		}

		for (OrderEntryLeg orderEntryLeg : sortedOrderEntryLegs) {
			// allOrderEntryLegs is built once before the loop, so every leg is checked against
			// that same merged list.
			OrderEntryMutationUtil.shiftStrike(optionChain, orderEntryLeg, allOrderEntryLegs, direction);
		}
	}

	public void shiftStrikesDown(
		OptionChain optionChain,
		Collection<OrderEntryLeg> orderEntryLegs,
		Collection<OrderEntryLeg> strategyLegs) {
		// Direction -1 shifts down; shiftStrikesUp passes +1.
		shiftStrikes(optionChain, orderEntryLegs, strategyLegs, -1);
	}

	public void shiftStrikesUp(
		OptionChain optionChain,
		Collection<OrderEntryLeg> orderEntryLegs,
		Collection<OrderEntryLeg> strategyLegs) {
		shiftStrikes(optionChain, orderEntryLegs, strategyLegs, 1);
	}

}

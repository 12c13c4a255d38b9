/*
 * Static helpers that change order-entry legs: they move a leg's strike or expiration by a number
 * of steps through an option chain, swap call and put, flip the action, and step or parse
 * quantities. Strike and expiration moves first find the leg's current place by nearest match
 * (closest expiration date, closest strike price), then move by list index, then take the call or
 * put security there. Along the way they skip or reroute any security another leg already holds,
 * so two legs are steered off the same contract. Multi-leg expiration changes collect each leg's
 * new security in a map and write them all at once through setSecurityOnLegs. Quantity helpers
 * keep each leg's size relative to the smallest leg quantity.
 */
package com.cylania.orderEntry.util;

import androidx.annotation.NonNull;

import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionExpirations;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.FractionalQuantityUtil;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.NumericFindingMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalLong;
import java.util.Set;

import tasty.common.Quantity;
import tasty.common.util.NumberUtil;

public class OrderEntryMutationUtil {

	/**
	 * Finds the leg's expiration in the chain by closest date and delegates; a null chain gives a
	 * null expiration and so a null result.
	 */
	public static Security nextStrikeSecurity(OptionChain chain, OrderEntryLeg leg, Collection<OrderEntryLeg> orderEntryLegs, int shiftBy) {
		return nextStrikeSecurity(currentExpiration(chain, leg), leg, orderEntryLegs, shiftBy);
	}

	/**
	 * Stock legs are rejected before any chain lookup; the result says whether the strike price
	 * actually changed.
	 */
	public static boolean shiftStrike(OptionChain chain, OrderEntryLeg leg, Collection<OrderEntryLeg> orderEntryLegs, int shiftBy) {
    	if (!leg.isOptionLike())
    		return false;
        return shiftStrike(currentExpiration(chain, leg), leg, orderEntryLegs, shiftBy);
    }

	/**
	 * Starts from the strike closest to the leg's price, moves shiftBy places, clamps to the ends
	 * of the list, then keeps walking in the shift direction until a call or put not held by any
	 * given leg turns up. Example: strikes 95, 100, 105, 110, leg at 100, shiftBy 1 gives index 2
	 * (105); if 105 is taken, 110 is tried; if that is taken too, the leg's own security comes
	 * back.
	 */
	public static Security nextStrikeSecurity(OptionExpiration expiration, OrderEntryLeg leg, Collection<OrderEntryLeg> orderEntryLegs, int shiftBy) {
		if (expiration == null)
			return null;
		ArrayProxyMap<String, OptionStrike> strikes = expiration.getStrikes();
    	OptionStrike oldStrike = expiration.strikeClosestTo(leg.getStrikePrice());
    	if (oldStrike == null)
    		return null;
        int oldIndex = strikes.indexOf(oldStrike);
		oldIndex += shiftBy;
        // A shiftBy of zero counts as downward, so the search then moves toward lower strikes from
        // the current one.
        int sign = shiftBy > 0 ? 1 : -1;

        // Clamping makes a shift past either end land on the outermost strike instead of failing.
        if (oldIndex < 0)
            oldIndex = 0;
        else if (oldIndex >= strikes.size()) {
            oldIndex = strikes.size() - 1;
        }

        // Every leg passed in is counted, so if the moving leg is among them its own current
        // security also counts as taken.
        Set<Security> alreadyUsedSecurities = new HashSet<>(orderEntryLegs.size());
        for (OrderEntryLeg orderEntryLeg : orderEntryLegs) {
			alreadyUsedSecurities.add(orderEntryLeg.getSecurity());
		}

		Security result = leg.getSecurity(); // in case we can't shift the strikes at all, simply return the current leg's security
		// The loop ends at either end of the strike list without wrapping around.
		for (int i = oldIndex; i > -1 && i < strikes.size(); i += sign) {
            OptionStrike strike = strikes.get(i);
            Security newSecurity = leg.isCall() ? strike.getCallSecurity() : strike.getPutSecurity();
            if (!alreadyUsedSecurities.contains(newSecurity)) {
            	result = newSecurity;
            	break;
            }
        }

        return result;
	}

	/**
	 * A null expiration makes nextStrikeSecurity return null, so the strike lookup below only runs
	 * with a real expiration. The leg's security is set even when the strike price does not
	 * change, and the return value only reports whether it moved.
	 */
	public static boolean shiftStrike(OptionExpiration expiration, OrderEntryLeg leg, Collection<OrderEntryLeg> orderEntryLegs, int shiftBy) {
		Security result = nextStrikeSecurity(expiration, leg, orderEntryLegs, shiftBy);

        if (result != null) {
        	// This must run before setSecurity, because afterwards the leg's strike price would
        	// already be the new one.
        	OptionStrike oldStrike = expiration.strikeClosestTo(leg.getStrikePrice());
            leg.setSecurity(result);
            return result.getStrikePrice() != oldStrike.getStrikePrice();
        }

        return false;
	}

	public static OptionExpiration currentExpiration(OptionChain chain, OrderEntryLeg leg) {
		if (chain == null)
    		return null;
    	return chain.findNearestExpiration(leg.getExpirationDate(), NumericFindingMode.CLOSEST);
	}

	/**
	 * Null when the chain is null or no expiration is found.
	 */
	public static OptionStrike currentStrike(OptionChain chain, OrderEntryLeg leg) {
		OptionExpiration expiration = currentExpiration(chain, leg);
		return expiration == null ? null : expiration.strikeClosestTo(leg.getStrikePrice());
	}

	/**
	 * A -1 index from the helper maps to a null expiration.
	 */
	public static OptionExpiration findNearestExpiration(List<OptionExpiration> expirations, Date forDate) {
		int index = findNearestExpirationIndex(expirations, forDate);

		if (-1 == index)
			return null;
		else
			return expirations.get(index);
    }
	public static int findNearestExpirationIndex(List<OptionExpiration> expirations, Date forDate) {
		return OptionExpirations.findExpirationIndex(expirations, forDate, NumericFindingMode.CLOSEST);
    }

	/**
	 * Collects the securities of legs in excludeFrom, leaving out legs also found in toExclude, so
	 * legs being changed do not block their own new targets.
	 */
	public static Set<Security> findSecuritiesToAvoid(Collection<OrderEntryLeg> excludeFrom, Collection<OrderEntryLeg> toExclude) {
    	Set<Security> alreadyUsedSecurities = new HashSet<>(excludeFrom.size());
		for (OrderEntryLeg leg : excludeFrom) {
        	if (toExclude.contains(leg))
        		continue;
        	alreadyUsedSecurities.add(leg.getSecurity());
        }
		return alreadyUsedSecurities;
	}

	@NonNull
	public static Quantity getMinQuantity(List<OrderEntryLeg> from) {
		// Any leg quantity lowers this start value; an empty list returns it unchanged.
		Quantity minQuantity = Quantity.of((long) Integer.MAX_VALUE); // just represent infinity with a really big number
		for (OrderEntryLeg leg : from) {
			minQuantity = minQuantity.min(leg.getQuantity());
		}
		return minQuantity;
	}

	/**
	 * Each ratio quantity moves by incrementOrDecrementBy scaled by quantity / stepSize, so all
	 * legs move in proportion. Example: ratios 1 and 2, stepSize 1, by 1, UP gives 2 and 4. If any
	 * leg would go below or reach zero, the original list is returned, so either all legs move or
	 * none do. currentlySelectedLegs only sizes the result list.
	 */
	public static List<Quantity> getNextNonstandardRatioQuantities(List<OrderEntryLeg> currentlySelectedLegs, NumericDirection incrementOrDecrementDirection, List<Quantity> ratioQuantities, Quantity incrementOrDecrementBy, Quantity stepSize) {
		List<Quantity> result = new ArrayList<>(currentlySelectedLegs.size());
		for (Quantity quantity : ratioQuantities) {

			Quantity adjustmentAmount = quantity
					.divide(stepSize)
					.multiply(incrementOrDecrementBy)
					;

			Quantity newQuantity;
			if (incrementOrDecrementDirection == NumericDirection.UP) {
				newQuantity = quantity.add(adjustmentAmount);
			} else {
				// An adjustment equal to the quantity passes here but gives zero and is caught by
				// the zero check below.
				if (adjustmentAmount.greaterThan(quantity)) { // don't decrement the quantity past zero
					return ratioQuantities; // once we find something that would get past zero, just return the original quantities
				}
				newQuantity = quantity.subtract(adjustmentAmount);
			}

			if (newQuantity.isZero()) { // don't make the quantity zero
				return ratioQuantities; // once we find a zero, just return the original quantities
			}

			result.add(newQuantity);
		}
		return result;
	}

	@NonNull
	public static Quantity getRatio(Quantity minQuantity, OrderEntryLeg leg) {
		Quantity legQuantity = leg.getQuantity();

		return legQuantity.divideCeil(minQuantity);
	}

	/**
	 * Moves one strike in the preferred direction for the option type, bouncing back at the edge
	 * of the list. The replacement is not checked against other legs again, so it could itself be
	 * in use.
	 */
	public static Security getSecurityForOverlappingLegs(Security security, OptionExpiration expiration) {
		int strikeIndex = expiration.indexStrikeClosestTo(security.getStrikePrice());

		ArrayProxyMap<String, OptionStrike> strikes = expiration.getStrikes();

		final int count = strikes.size();
		if (security.isCall()) {
			// if it's a call that wants to replace an existing security, then shift it up on the list
			// unless it's already the highest on the list, in which case, shift it down instead
			if (strikeIndex >= count - 1)
				--strikeIndex;
			else
				++strikeIndex;
		} else {
			// if it's a put that wants to replace an existing security, then shift it down on the list
			// unless it's already the lowest on the list, in which case, shift it up instead
			if (strikeIndex <= 0)
				++strikeIndex;
			else
				--strikeIndex;
		}

		// With a single strike, the bounce goes out of range and is clamped back to index 0, which
		// returns a security at the same strike.
		if (strikeIndex < 0)
			strikeIndex = 0;
		if (strikeIndex >= count)
			strikeIndex = count-1;

		OptionStrike replacementStrike = strikes.get(strikeIndex);
		return replacementStrike.getSecurity(security.getCallOrPut());
	}

	/**
	 * Needs a non-null chain with a found expiration, since the result of currentExpiration is
	 * used directly.
	 */
	public static int indexOfStrike(OptionChain chain, OrderEntryLeg leg) {
		return currentExpiration(chain, leg).indexStrikeClosestTo(leg.getStrikePrice());
	}

	/**
	 * Unlike strike shifting, a target outside the expiration list returns null instead of
	 * clamping. In the new expiration, the strike closest to the leg's price is used with the same
	 * call or put type.
	 */
	public static Security nextExpirationSecurity(List<OptionExpiration> expirations, OrderEntryLeg leg, int shiftBy) {
		int expirationIndex = findNearestExpirationIndex(expirations, leg.getExpirationDate());
        if (-1 == expirationIndex)
            return null;
        int newExpirationIndex = expirationIndex + shiftBy;
        if (newExpirationIndex < 0 || newExpirationIndex >= expirations.size()) {
            return null; // we went outside of the allowable range
        }
        OptionExpiration newExpiration = expirations.get(newExpirationIndex);
        OptionStrike newStrike = newExpiration.findNearestStrike(leg.getStrikePrice(), NumericFindingMode.CLOSEST);
        return leg.isCall() ? newStrike.getCallSecurity() : newStrike.getPutSecurity();
	}

	@NonNull
	public static Quantity nextQuantity(Quantity oldQuantity, Quantity step, NumericDirection direction) {
		if (step == null)
			throw new IllegalArgumentException("increment is null");

		Quantity result;
		if (direction == NumericDirection.UP) {
			result = oldQuantity.add(step);
		} else {
			if (oldQuantity.lessOrEqual(step)) // don't decrement below the lowest possible value for this quantity
				return oldQuantity;
			else
				result = oldQuantity.subtract(step);
		}

		result = FractionalQuantityUtil.normalizeQuantityForStep(result, step);
		return result;
	}

	@NonNull
	public static Optional<Quantity> parseAndValidateMultiLegOptionQuantity(String quantityText, OrderEntryLeg currentLeg, List<OrderEntryLeg> currentlySelectedLegs) {
		Optional<Quantity> newQuantityOptional = parseAndValidateQuantity(quantityText);
		if (!newQuantityOptional.isPresent())
			return Optional.empty();

		Quantity minQuantity = getMinQuantity(currentlySelectedLegs);
		Quantity ratio = getRatio(minQuantity, currentLeg);
		Quantity newQuantity = newQuantityOptional.get().divideFloor(ratio);

		return Optional.of(newQuantity);
	}

	@NonNull
	public static Optional<Quantity> parseAndValidateQuantity(String quantityText) {
		try {
			OptionalLong newQuantityOptional = NumberFormatUtil.parseInteger(quantityText);
			if (!newQuantityOptional.isPresent()) // the string couldn't be parsed into a valid quantity
				return Optional.empty();

			long newQuantity = newQuantityOptional.getAsLong();
			if (NumberUtil.isNearZero(newQuantity)) // the quantity is invalid
				return Optional.empty();

			newQuantity = Math.abs(newQuantity);

			Quantity newQuantityObj = Quantity.of(newQuantity);

			if (!Quantity.isNonZero(newQuantityObj)) // defensive check on the constructed quantity
				return Optional.empty();

			return Optional.of(newQuantityObj);
		} catch (NumberFormatException nfe) {
			return Optional.empty();
		}
	}

    /**
     * Goes through setOptionType, so the swap does nothing when another leg already holds the
     * opposite contract.
     */
    public static void reverseOptionType(OptionChain optionChain, OrderEntryLeg leg, Collection<OrderEntryLeg> orderEntryLegs) {
        setOptionType(optionChain, leg, orderEntryLegs, leg.isCall() ? OptionType.PUT : OptionType.CALL);
    }
    /**
     * Legs with no action, and closing legs, are left unchanged.
     */
    public static void reversePositionType(OrderEntryLeg leg) {
        if (leg.getAction() == null || leg.isClose()) {
            return;
        }
        leg.setAction(leg.getAction().getOppositePositionType());
    }

	/**
	 * Moves each option leg to the expiration closest to the given expiration's date, keeping its
	 * nearest strike and its call or put type. Only securities of expirationsToAvoid legs that are
	 * not being changed are avoided. Once past the stock-only check, this always returns true.
	 */
	public static boolean setExpiration(OptionExpiration expiration, List<OptionExpiration> expirations, Collection<OrderEntryLeg> orderEntryLegs, Collection<OrderEntryLeg> expirationsToAvoid) {
		if (SecurityEntriesUtil.isStockOnly(orderEntryLegs))
			return false; // stock-only trades don't have expirations

		final Map<OrderEntryLeg, Security> newLegSecurities = new HashMap<>();

		final Set<Security> securitiesToAvoid = findSecuritiesToAvoid(expirationsToAvoid, orderEntryLegs);

		// The matching instance is looked up in the list by date instead of using the argument
		// directly.
		OptionExpiration newExpiration = findNearestExpiration(expirations, expiration.getDate());

		for (OrderEntryLeg leg : orderEntryLegs) {
			if (leg.isStock())
				continue;

			Security security;
			OptionStrike nextStrike = newExpiration.findNearestStrike(leg.getStrikePrice(), NumericFindingMode.CLOSEST);
			security = leg.isCall() ? nextStrike.getCallSecurity() : nextStrike.getPutSecurity();

			if (securitiesToAvoid.contains(security)) { // this security is already used by another leg, so shift strikes here to avoid overlap
				security = getSecurityForOverlappingLegs(security, newExpiration);
			}
			newLegSecurities.put(leg, security);
		}

		setSecurityOnLegs(orderEntryLegs, newLegSecurities);
		return true;
	}

	/**
	 * Uses the leg's current strike and only swaps when the target contract is held by none of the
	 * given legs.
	 */
	public static void setOptionType(OptionChain optionChain, OrderEntryLeg leg, Collection<OrderEntryLeg> orderEntryLegs, OptionType newType) {
        OptionStrike newStrike = currentStrike(optionChain, leg);

        if (newStrike == null) { // we couldn't find a matching strike
            return;
        }
        Set<Security> alreadyUsedSecurities = new HashSet<>(orderEntryLegs.size());
        for (OrderEntryLeg orderEntryLeg : orderEntryLegs) {
            alreadyUsedSecurities.add(orderEntryLeg.getSecurity());
        }

        Security newSecurity = newType.isCall() ? newStrike.getCallSecurity() : newStrike.getPutSecurity();
        if (!alreadyUsedSecurities.contains(newSecurity)) {
            leg.setSecurity(newSecurity); // if another leg already uses the new security, the swap between call/put is rejected by not changing anything on the leg
        }
	}

	/**
	 * Stock legs are skipped, so the map only needs option legs; an option leg missing from a
	 * HashMap gets a null security.
	 */
	public static void setSecurityOnLegs(Collection<OrderEntryLeg> changeLegs, Map<OrderEntryLeg, Security> newLegSecurities) {
		for (OrderEntryLeg leg : changeLegs) {
			if (leg.isStock())
				continue;
			Security newSecurity = newLegSecurities.get(leg);
			leg.setSecurity(newSecurity);
		}
	}

	/**
	 * Works out every leg's new security before writing any of them, so one out-of-range leg
	 * returns false with no leg changed. A clash with a leg outside strikesToChange is solved by
	 * moving one strike within the new expiration.
	 */
	public static boolean shiftExpirations(Collection<OrderEntryLeg> expirationsToAvoid, List<OptionExpiration> expirations, Collection<OrderEntryLeg> strikesToChange, int shiftBy) {
		if (SecurityEntriesUtil.isStockOnly(strikesToChange))
			return false; // stock-only trades don't have expirations

		final Map<OrderEntryLeg, Security> newLegSecurities = new HashMap<>();

		final Set<Security> securitiesToAvoid = findSecuritiesToAvoid(expirationsToAvoid, strikesToChange);

		for (OrderEntryLeg leg : strikesToChange) {
			if (leg.isStock())
				continue;
			Security security = nextExpirationSecurity(expirations, leg, shiftBy);
			if (security == null)
				return false; // if we can't shift every single leg, then don't shift any of them

			if (securitiesToAvoid.contains(security)) { // this security is already used by another leg, so shift strikes here to avoid overlap
				// The expiration is found again from the security's date, because
				// nextExpirationSecurity returns only the security.
				OptionExpiration expiration = findNearestExpiration(expirations, security.getExpirationDate());
				security = getSecurityForOverlappingLegs(security, expiration);
			}

			newLegSecurities.put(leg, security);
		}

		setSecurityOnLegs(strikesToChange, newLegSecurities);
		return true;
	}
}

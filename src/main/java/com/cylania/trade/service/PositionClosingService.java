/*
 * Builds order legs and orders that close, balance-close, roll or strike-shift existing positions.
 * Closing sizes come either from the full position or, when the user's view preference asks for
 * it, from a default per-asset-type quantity supplied by OrderEntryLegHelper. Stock that covers
 * options is closed by closeCoveringStockEntry after the option legs are added. Rolls and strike
 * shifts must first pass canRoll. createClosingOpeningLegs then pairs each position with a
 * close-all leg and an opening leg, and OrderEntryMutatorService shifts expirations or strikes.
 * Failures surface as an exception for empty or invalid input, or as an OrderEntry carrying an
 * error message.
 */
package com.cylania.trade.service;

import androidx.annotation.NonNull;

import com.cylania.net.AppSession;
import com.cylania.orderEntry.service.OrderEntryMutatorService;
import com.cylania.preference.ui.OrderEntryViewPreferences;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionChainType;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.util.AccountUtil;
import com.cylania.trade.util.PositionClosingUtil;
import com.cylania.trade.util.PositionUtil;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.util.ImmutableList;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.inject.Inject;

import tasty.common.Quantity;
import tasty.common.util.CollectionUtil;
import tasty.common.util.Tuple;

@Reusable
public class PositionClosingService {
	
	/**
	 * Upper bound on how many position entries canRoll accepts; it does not cap the
	 * forward-expiration count given to permutateRolls.
	 */
	public static final int MAX_ROLLS = 2;
	
	private final OrderEntryMutatorService orderEntryMutatorService;
	private final OrderEntryPreferenceHelper preferenceHelper;
	private final OrderEntryLegHelper legHelper;
	private final AppSession appSession;
	
	@NonNull
	public OrderEntryLeg close(PositionEntry positionEntry) {
		
		// Fails with an exception here, whereas the OrderEntry-based helpers report failure
		// through an error message.
		if (!PositionUtil.isValid(positionEntry)) {
			throw new IllegalArgumentException("positionEntry invalid");
		}
		
		OrderEntryLeg orderEntryLeg;
		
		AssetType assetType = positionEntry.getAssetType();
		
		// Crypto positions always close their whole quantity and ignore the default-quantity
		// preference. Other asset types pass that preference flag and the asset type's default leg
		// quantity to createClosingLeg.
		if (assetType == AssetType.CRYPTO) {
			
			orderEntryLeg = PositionClosingUtil.createClosingLeg(positionEntry, positionEntry.getQuantity());
			
		} else {
			
			orderEntryLeg = PositionClosingUtil.createClosingLeg(positionEntry, useDefaultQuantityToClose(),
					legHelper.getDefaultLegQuantity(assetType));
		}
		
		return orderEntryLeg;
	}
	
	public List<OrderEntryLeg> createRollingLegs(List<PositionEntry> positionEntries, List<OptionExpiration> forwardExpirations) {
		
		// Defaults to a shift of one forward expiration; the roll overload below does the same.
		return createRollingLegs(positionEntries, forwardExpirations, 1);
	}
	
	public OrderEntry roll(List<PositionEntry> positionEntries, OptionChain optionChain, List<OptionExpiration> forwardExpirations) {
		
		return roll(positionEntries, optionChain, forwardExpirations, 1);
	}
	
	/**
	 * Closing legs come first, then opening legs, each in position order: positions A and B give
	 * close A, close B, open A, open B. The mutator receives the combined list and, separately,
	 * the opening legs. The returned list is the closing list itself, with the openings appended
	 * after the shift.
	 */
	public List<OrderEntryLeg> createRollingLegs(List<PositionEntry> positionEntries, List<OptionExpiration> forwardExpirations, int numForwardExpirations) {
		
		Tuple closingOpeningTuple = createClosingOpeningLegs(positionEntries);
		List<OrderEntryLeg> closingOrderEntryLegs = (List<OrderEntryLeg>) closingOpeningTuple.getFirst();
		Collection<OrderEntryLeg> openingOrderEntryLegs = (Collection<OrderEntryLeg>) closingOpeningTuple.getSecond();
		
		List<OrderEntryLeg> rollOrderEntryLegs = CollectionUtil.merge(closingOrderEntryLegs, openingOrderEntryLegs);
		
		orderEntryMutatorService.shiftExpirations(rollOrderEntryLegs, forwardExpirations, openingOrderEntryLegs, null, numForwardExpirations);
		
		closingOrderEntryLegs.addAll(openingOrderEntryLegs);
		
		return closingOrderEntryLegs;
	}
	
	public OrderEntry roll(List<PositionEntry> positionEntries, OptionChain optionChain, List<OptionExpiration> forwardExpirations, int numForwardExpirations) {
		
		// Checking first means a selection that cannot be rolled yields an error OrderEntry before
		// any legs are built.
		if (!canRoll(positionEntries, optionChain.getOptionChainType())) {
			return PositionClosingUtil.orderEntryError("Failed to setup rolling order");
		}
		
		OrderEntry rollOrderEntry = createInitialOrderEntry(positionEntries);
		List<OrderEntryLeg> rollOrderEntryLegs = createRollingLegs(positionEntries, forwardExpirations, numForwardExpirations);
		
		// If every leg still shares one expiration date after the shift, the roll is returned as
		// an error rather than as an order.
		if (SecurityEntriesUtil.haveSameExpirationDate(rollOrderEntryLegs)) {
			return PositionClosingUtil.orderEntryError("Unable to roll out due to lack of forward expirations");
		}
		
		rollOrderEntry.getLegs().addAll(rollOrderEntryLegs);
		
		return rollOrderEntry;
	}
	
	@Inject
	public PositionClosingService(OrderEntryMutatorService orderEntryMutatorService,
	                              OrderEntryPreferenceHelper preferenceHelper,
	                              OrderEntryLegHelper legHelper,
	                              AppSession appSession) {
		
		this.orderEntryMutatorService = orderEntryMutatorService;
		this.preferenceHelper = preferenceHelper;
		this.legHelper = legHelper;
		this.appSession = appSession;
	}
	
	/**
	 * Accepts one or two entries on the same underlying and option chain type within one account,
	 * and rejects any selection containing a stock entry. A stock position plus a call on it
	 * therefore cannot be rolled here.
	 */
	public static boolean canRoll(List<PositionEntry> positionEntries, OptionChainType optionChainType) {
		
		if (positionEntries.isEmpty() || positionEntries.size() > MAX_ROLLS) {
			return false;
		}
		
		if (!SecurityEntriesUtil.sameUnderlyingAndOptionChainType(positionEntries, optionChainType)) {
			return false;
		}
		
		if (!AccountUtil.allBelongToTheSameAccount(positionEntries)) {
			return false;
		}
		
		PositionEntry stockEntry = SecurityEntriesUtil.getStockEntry(positionEntries);
		
		return stockEntry == null;
	}
	
	/**
	 * Adds a stock closing leg sized to the covered option leg's quantity times the multiplier.
	 * For example, 3 contracts at multiplier 100 against 250 deliverable shares gives min(300,
	 * 250) = 250 shares. It must run after the option legs are in orderEntry, since it reads their
	 * quantities.
	 */
	private void closeCoveringStockEntry(List<PositionEntry> positionEntries, OrderEntry orderEntry) {
		
		PositionEntry stockPositionEntry = SecurityEntriesUtil.getStockEntry(positionEntries);
		
		if (stockPositionEntry != null) {
			
			int stockMultiplier = SecurityEntriesUtil.getMultiplier(positionEntries);
			Quantity coveredOptionClosingQuantity = getCoveredOptionClosingQuantity(orderEntry, stockPositionEntry);
			
//			the stock closing quantity is limited to the deliverable quantity of the stock position
			
			Quantity closingQuantity = coveredOptionClosingQuantity.multiply(stockMultiplier)
					.min(stockPositionEntry.getDeliverableQuantity());
			
			OrderEntryLeg stockClosingOrderEntryLeg = PositionClosingUtil.createClosingLeg(stockPositionEntry, closingQuantity);
			
			orderEntry.getLegs().add(stockClosingOrderEntryLeg);
		}
	}
	
	public static Tuple createClosingOpeningLegs(List<PositionEntry> positionEntries) {
		
		// Sized for twice the positions because roll callers later append the opening legs to this
		// same list.
		List<OrderEntryLeg> closingOrderEntryLegs = new ArrayList<>(positionEntries.size() * 2);
		Collection<OrderEntryLeg> openingOrderEntryLegs = new ArrayList<>(positionEntries.size());
		
		for (PositionEntry positionEntry : positionEntries) {
			
			OrderEntryLeg closingOrderEntryLeg = PositionClosingUtil.createClosingAllLeg(positionEntry);
			closingOrderEntryLegs.add(closingOrderEntryLeg);
			
			OrderEntryLeg rollOpeningOrderEntryLeg = PositionClosingUtil.createOpeningLeg(positionEntry);
			openingOrderEntryLegs.add(rollOpeningOrderEntryLeg);
		}
		
		return Tuple.of(closingOrderEntryLegs, openingOrderEntryLegs);
	}
	
	/**
	 * Uses the option leg that the stock position covers, or the first leg when none is found;
	 * that fallback needs orderEntry to hold at least one leg or get(0) throws.
	 */
	private Quantity getCoveredOptionClosingQuantity(OrderEntry orderEntry, PositionEntry positionEntry) {
		
		OrderEntryLeg coveredOptionLeg = SecurityEntriesUtil.getCoveredOptionEntry(orderEntry.getLegs(), positionEntry);
		Quantity closingQuantity;
		
		if (coveredOptionLeg == null) {
			
			closingQuantity = orderEntry.getLegs().get(0).getQuantity();
			
		} else {
			
			closingQuantity = coveredOptionLeg.getQuantity();
		}
		
		return closingQuantity;
	}
	
	/**
	 * Caps the smallest option quantity by the stock quantity counted in contracts, floored and
	 * raised to at least one. With an option minimum of 5, 250 shares at multiplier 100 give
	 * min(5, 2) = 2, while 50 shares floor to 0, become 1, and give 1.
	 */
	private Quantity getOrderMinQuantity(List<PositionEntry> positionEntries, PositionEntry stockPositionEntry) {
		
		Quantity minQuantity = SecurityEntriesUtil.getMinQuantity(positionEntries);
		
		if (stockPositionEntry == null) {
			
			return minQuantity;
		}
		
		int multiplier = SecurityEntriesUtil.getMultiplier(positionEntries);
		Quantity stockQuantity = stockPositionEntry.getQuantity().divideFloor(multiplier);
		
		if (stockQuantity.isZero()) {
			stockQuantity = Quantity.ONE;
		}
		
		return minQuantity.min(stockQuantity);
	}
	
	private boolean useDefaultQuantityToClose() {
		
		OrderEntryViewPreferences orderEntryViewPreferences = appSession.getOrderEntryViewPreferences();
		
		// A missing preferences object counts as false, so positions close in full.
		return orderEntryViewPreferences != null && orderEntryViewPreferences.useDefaultQuantityToClose();
	}
	
	/**
	 * A stock-only selection closes in full through closeAllPositionQuantity. Otherwise every
	 * option leg gets the same quantity from getOrderMinQuantity, followed by the covering stock
	 * leg; that path does not call canClose.
	 */
	public OrderEntry balancedClose(List<PositionEntry> positionEntries) {
		
		OrderEntry orderEntry = new OrderEntry();
		
		if (SecurityEntriesUtil.isStockOnly(positionEntries)) {
			
			closeAllPositionQuantity(orderEntry, positionEntries);
			
		} else {
			
			List<PositionEntry> optionPositionEntries = SecurityEntriesUtil.getOptionEntries(positionEntries);
			
			PositionEntry stockPositionEntry = SecurityEntriesUtil.getStockEntry(positionEntries);
			Quantity minQuantity = getOrderMinQuantity(optionPositionEntries, stockPositionEntry);
			
			for (PositionEntry positionEntry : optionPositionEntries) {
				
				OrderEntryLeg orderEntryLeg = PositionClosingUtil.createClosingLeg(positionEntry, minQuantity);
				
				orderEntry.getLegs().add(orderEntryLeg);
			}
			
			closeCoveringStockEntry(positionEntries, orderEntry);
		}
		
		return orderEntry;
	}
	
	public List<OrderEntryLeg> close(List<PositionEntry> positionEntries) {
		
		// An empty list throws before get(0) is reached.
		if (CollectionUtil.isEmpty(positionEntries)) {
			throw new IllegalArgumentException("positionEntries empty");
		}
		
		// The first entry's asset type decides the path for the whole list; for crypto, only that
		// first entry is closed and any others are ignored.
		PositionEntry firstPositionEntry = positionEntries.get(0);
		AssetType assetType = firstPositionEntry.getAssetType();
		
		List<OrderEntryLeg> orderEntryLegs;
		
		if (assetType == AssetType.CRYPTO) {
			
			OrderEntryLeg orderEntryLeg = close(firstPositionEntry);
			
			orderEntryLegs = ImmutableList.of(orderEntryLeg);
			
		} else {
			
			// A scratch OrderEntry collects the legs, and only its legs are returned, so an error
			// message set on it does not reach the caller.
			OrderEntry orderEntry = new OrderEntry();
			
			close(orderEntry, positionEntries, useDefaultQuantityToClose(),
					legHelper.getDefaultLegQuantity(assetType));
			
			orderEntryLegs = ImmutableList.of(orderEntry.getLegs());
		}
		
		return orderEntryLegs;
	}
	
	/**
	 * Without the preference, every position closes in full after the canClose check. A stock-only
	 * list closes its first entry at the default quantity. Otherwise each option leg's quantity
	 * comes from its own position, the default and the greatest common divisor of all option
	 * quantities (4 and 6 contracts give 2), and a covering stock leg follows.
	 */
	public void close(OrderEntry orderEntry, List<PositionEntry> positionEntries,
	                  boolean useDefaultQuantityToClose,
	                  Quantity defaultQuantityForAssetType) {
		
		if (!useDefaultQuantityToClose) {
			
			closeAllPositionQuantity(orderEntry, positionEntries);
			
		} else if (SecurityEntriesUtil.isStockOnly(positionEntries)) {
			
			PositionEntry stockPositionEntry = positionEntries.get(0);
			closeSetQuantityForStockOnly(orderEntry, stockPositionEntry, defaultQuantityForAssetType);
			
		} else {
			
			List<PositionEntry> optionPositionEntries = SecurityEntriesUtil.getOptionEntries(positionEntries);
			Quantity quantityGreatestCommonDivisor = SecurityEntriesUtil.getQuantityGcd(optionPositionEntries);
			
			for (PositionEntry positionEntry : optionPositionEntries) {
				
				Quantity quantityToClose = PositionClosingUtil.closingQuantityForPosition(positionEntry, defaultQuantityForAssetType, quantityGreatestCommonDivisor);
				OrderEntryLeg orderEntryLeg = PositionClosingUtil.createClosingLeg(positionEntry, quantityToClose);
				
				orderEntry.getLegs().add(orderEntryLeg);
			}
			
			closeCoveringStockEntry(positionEntries, orderEntry);
		}
	}
	
	/**
	 * Allows one to four entries, checked in order: size, same underlying and chain type, one
	 * account, then each entry valid. The first failure returns false.
	 */
	public boolean canClose(List<PositionEntry> positionEntries) {
		
		if (positionEntries.isEmpty() || positionEntries.size() > 4) {
			return false;
		}
		
		if (!SecurityEntriesUtil.sameUnderlyingAndOptionChainType(positionEntries)) {
			return false;
		}
		
		if (!AccountUtil.allBelongToTheSameAccount(positionEntries)) {
			return false;
		}
		
		for (PositionEntry positionEntry : positionEntries) {
			if (!PositionUtil.isValid(positionEntry)) {
				return false;
			}
		}
		
		return true;
	}
	
	public void closeAllPositionQuantity(OrderEntry orderEntry, List<PositionEntry> positionEntries) {
		
		// On failure no legs are added and only the error message is set, so callers must check
		// it.
		if (!canClose(positionEntries)) {
			orderEntry.setErrorMessage("Failed to setup closing order");
			return;
		}
		
		for (PositionEntry positionEntry : positionEntries) {
			
			OrderEntryLeg orderEntryLeg = PositionClosingUtil.createClosingAllLeg(positionEntry);
			orderEntry.getLegs().add(orderEntryLeg);
		}
	}
	
	public void closeSetQuantityForStockOnly(OrderEntry orderEntry, PositionEntry positionEntry,
	                                         Quantity quantityToClose) {
		
		// Wraps the position in a one-element list so that canClose's underlying, account and
		// validity rules apply to it.
		if (!canClose(Collections.singletonList(positionEntry))) {
			orderEntry.setErrorMessage("Failed to setup closing order");
			return;
		}
		
		OrderEntryLeg orderEntryLeg = PositionClosingUtil.createClosingLeg(positionEntry, quantityToClose);
		orderEntry.getLegs().add(orderEntryLeg);
	}
	
	/**
	 * Roll and strike-shift orders start as LIMIT orders whose time in force is the preferred
	 * default for the first entry's underlying; an empty list throws at get(0).
	 */
	public OrderEntry createInitialOrderEntry(List<PositionEntry> positionEntries) {
		
		OrderEntry orderEntry = new OrderEntry();
		
		orderEntry.setOrderType(OrderType.LIMIT);
		
		Security underlyingSecurity = positionEntries.get(0).getUnderlyingSecurity();
		TimeInForce timeInForce = preferenceHelper.getDefaultOrderTimeInForce(underlyingSecurity);
		
		orderEntry.setTimeInForce(timeInForce);
		
		return orderEntry;
	}
	
	/**
	 * Tries rolls of 1 through maxRolls forward expirations and keeps only those without an error.
	 * For example, maxRolls 3 yields up to three orders, and maxRolls below 1 yields an empty
	 * list. Each attempt repeats canRoll and builds its legs again.
	 */
	public List<OrderEntry> permutateRolls(List<PositionEntry> positionEntries, OptionChain optionChain, List<OptionExpiration> forwardExpirations, int maxRolls) {
		
		return IntStream.rangeClosed(1, maxRolls).mapToObj(i -> roll(positionEntries, optionChain, forwardExpirations, i))
				.filter(orderEntry -> !orderEntry.isError()).collect(Collectors.toList());
	}
	
	/**
	 * direction goes unchanged to the mutator, and the wrappers below pass -1 and 1. The resulting
	 * order holds all closing legs before all opening legs.
	 */
	public OrderEntry shiftStrikes(List<PositionEntry> positionEntries, OptionChain optionChain, int direction) {
		
		if (!canRoll(positionEntries, optionChain.getOptionChainType())) {
			return PositionClosingUtil.orderEntryError("Failed to setup rolling order");
		}
		
		OrderEntry orderEntry = createInitialOrderEntry(positionEntries);
		Tuple closingOpeningTuple = createClosingOpeningLegs(positionEntries);
		List<OrderEntryLeg> closingOrderEntryLegs = (List<OrderEntryLeg>) closingOpeningTuple.getFirst();
		Collection<OrderEntryLeg> openingOrderEntryLegs = (Collection<OrderEntryLeg>) closingOpeningTuple.getSecond();
		
		orderEntryMutatorService.shiftStrikes(optionChain, openingOrderEntryLegs, closingOrderEntryLegs, direction);
		
		List<OrderEntryLeg> orderEntryLegs = orderEntry.getLegs();
		
		orderEntryLegs.addAll(closingOrderEntryLegs);
		orderEntryLegs.addAll(openingOrderEntryLegs);
		
		return orderEntry;
	}
	
	public OrderEntry shiftStrikesDown(List<PositionEntry> positionEntries, OptionChain optionChain) {
		
		return shiftStrikes(positionEntries, optionChain, -1);
	}
	
	public OrderEntry shiftStrikesUp(List<PositionEntry> positionEntries, OptionChain optionChain) {
		
		return shiftStrikes(positionEntries, optionChain, 1);
	}
}

/*
 * Supplies leg quantities for order entry by asset type: defaults, increments, maximums, and a
 * check of adjusted quantities against those maximums. Every method reads the trading preferences
 * from the injected AppSession at call time. Several of them fall back to fixed values, or return
 * null, when no preferences are loaded. createLeg combines the default quantity with an opening
 * action to make a new leg.
 */
package com.cylania.ui.orderEntry.manager;

import androidx.annotation.NonNull;

import com.cylania.net.AppSession;
import com.cylania.orderEntry.util.QuantityMutationUtil;
import com.cylania.preference.trading.TradingPreferences;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.ActionUtil;
import com.cylania.util.FractionalQuantityUtil;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.common.Quantity;

@Reusable
public class OrderEntryLegHelper {
	private final AppSession appSession;

	
	/**
	 * Returns true as soon as any leg's adjusted quantity goes over the maximum for its kind.
	 * Kinds whose maximum counts as unlimited are skipped, and an empty leg list gives false.
	 * Preferences must be loaded, since they are read without a null check.
	 */
	public boolean adjustmentsExceedMax(QuantityMutationUtil.Quantities quantities) {
		TradingPreferences prefs = appSession.getTradingPreferences();
		int stockOrderMaxQuantity = prefs.getStockOrderMaxQuantity();
		int futureOrderMaxQuantity = prefs.getFutureOrderMaxQuantity();
		int optionOrderMaxQuantity = prefs.getOptionOrderMaxQuantity();

		for (OrderEntryLeg leg : quantities.getLegs()) {

			 // stock
			if (leg.isStock() && !QuantityMutationUtil.isUnlimitedMaxQuantity(stockOrderMaxQuantity)) {
				Quantity adjustedQuantity = quantities.getQuantity(leg);
				if (adjustedQuantity.greaterThan(stockOrderMaxQuantity))
					return true;
			}

			 // future
			if (leg.isFutures() && !QuantityMutationUtil.isUnlimitedMaxQuantity(futureOrderMaxQuantity)) {
				Quantity adjustedQuantity = quantities.getQuantity(leg);
				if (adjustedQuantity.greaterThan(futureOrderMaxQuantity))
					return true;
			}

			 // options
			if (leg.isOptionLike() && !QuantityMutationUtil.isUnlimitedMaxQuantity(optionOrderMaxQuantity)) {
				Quantity adjustedQuantity = quantities.getQuantity(leg);
				if (adjustedQuantity.greaterThan(optionOrderMaxQuantity))
					return true;
				}
		}

		return false;
	}

	
	/**
	 * The new leg gets the default quantity for the underlying's asset type, and its action passes
	 * through ActionUtil.checkActionForOpen for that asset type.
	 */
	public OrderEntryLeg createLeg(Account account, Security underlying, Action action) {
		OrderEntryLeg leg = new OrderEntryLeg(underlying);

		final AssetType assetType = underlying.getAssetType();

		leg.setQuantity(getDefaultLegQuantity(assetType));
		leg.setAction(ActionUtil.checkActionForOpen(assetType, action));
		return leg;
	}
	
	
	@NonNull
	public Quantity getDefaultLegQuantity(AssetType assetType) {
		if (assetType == null)
			throw new IllegalArgumentException();
		
		final TradingPreferences prefs = this.appSession.getTradingPreferences();
		if (prefs == null) {
			switch (assetType) {
			case STOCK:
			case INDEX:
				return Quantity.HUNDRED;
				
			default:
				return Quantity.ONE;
			}
		} else {
			
			switch (assetType) {
			case STOCK:
			case WARRANT:
			case INDEX:
				return prefs.getDefaultStockOrderQuantity();

			case OPTION:
				return prefs.getDefaultOptionOrderQuantity();

			case FUTURES:
				return prefs.getDefaultFutureOrderQuantity();

			case FUTURES_OPTION:
				return prefs.getDefaultFutureOrderQuantity();

			default:
				return Quantity.ONE;
			}
		}
	}
	
	@NonNull
	public Quantity getLegQuantityIncrement(@NonNull Security security) {
		if (security == null) {
			throw new IllegalArgumentException();
		}

		if (security.getAssetType().isCrypto()) {
			return FractionalQuantityUtil.lookupStep(security);

		} else {
			return getLegQuantityIncrement(security.getAssetType());
		}
	}

	
	
	/**
	 * Returns null both when preferences are missing and for asset types not listed, so callers
	 * must handle null. Options and futures options share the option maximum.
	 */
	public Quantity getMaxLegQuantity(AssetType assetType) {
		if (assetType == null)
			throw new IllegalArgumentException();
		
		final TradingPreferences prefs = this.appSession.getTradingPreferences();
		if (prefs == null)
			return null;
		
		switch (assetType) {
		case STOCK:
		case WARRANT:
		case INDEX:
			return Quantity.of(prefs.getStockOrderMaxQuantity());

		case OPTION:
		case FUTURES_OPTION:
			return Quantity.of(prefs.getOptionOrderMaxQuantity());

		case FUTURES:
			return Quantity.of(prefs.getFutureOrderMaxQuantity());

		default:
			return null;
		}
	}

	

	/**
	 * Without preferences, stock, warrant and index step by 100 and all other types step by 1.
	 */
	private Quantity getLegQuantityIncrement(AssetType assetType) {
        final TradingPreferences prefs = appSession.getTradingPreferences();
        if (prefs == null) {
            switch (assetType) {
                case STOCK:
                case WARRANT:
                case INDEX:
                    return Quantity.HUNDRED;

                default:
                    return Quantity.ONE;
            }
        } else {
            switch (assetType) {
                case STOCK:
                case WARRANT:
                case INDEX:
                    return Quantity.of(prefs.getStockOrderQuantityIncrement());

                case OPTION:
                    return Quantity.of(prefs.getOptionOrderQuantityIncrement());

                case FUTURES:
                case FUTURES_OPTION:
                    return Quantity.of(prefs.getFutureOrderQuantityIncrement());

                default:
                    return Quantity.ONE;
            }
        }
    }


	/**
	 * Futures legs use the futures increment and every other leg uses the option increment.
	 * Preferences must be loaded before calling, since they are read without a null check.
	 */
	public int getOptionOrderQuantityIncrement(OrderEntryLeg leg) {
		final TradingPreferences prefs = appSession.getTradingPreferences();
		return leg.isFutures() ? prefs.getFutureOrderQuantityIncrement() : prefs.getOptionOrderQuantityIncrement();
	}

	@Inject
	public OrderEntryLegHelper(AppSession appSession) {
		this.appSession = appSession;
	}
}

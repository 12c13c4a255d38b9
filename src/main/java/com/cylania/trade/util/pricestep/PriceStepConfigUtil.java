/*
 * Chooses the PriceStepConfig that governs a price, starting from an order, a list of legs, an
 * underlying security or an underlying quote. The overloads narrow an order to its legs and a
 * futures contract, then to the first leg's underlying, and end in the four-argument
 * getPriceStepConfig unless an earlier rule has already chosen a config. Those earlier rules are a
 * sub-penny single-leg stock, a futures calendar spread, and a single-leg VIX or VIXW option. The
 * configs are shared static instances, and a mutable per-underlying map, seeded with built-in
 * entries and extended through registerPriceStepConfigs, is consulted before any asset-type rule.
 * Empty orders, empty leg lists and a null underlying fall back to EQUITY_OPTIONS_DEFAULT.
 */
package com.cylania.trade.util.pricestep;

import androidx.annotation.NonNull;

import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.trade.util.SecurityUtil;
import com.cylania.util.ImmutableMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tasty.common.util.CollectionUtil;

/**
 * Holds only static members; the single constant $ carries no state.
 */
public enum PriceStepConfigUtil {
    $;
//region Static Fields
	public static final double PENNY = 0.01D;
	
	/**
	 * Compared exactly against the root symbol of a one-leg option order.
	 */
	private final static String VIXW_ROOT = "VIXW";
	private final static String VIX_ROOT = "VIX";
	
	// Stocks priced in pennies
	public final static PriceStepConfig EQUITY = PriceStepFactory.ones("0.01");
	/**
	 * Stocks under 1 step by 0.0001 below 1 and by 0.01 from 1 up, with 0.0001 as the lowest
	 * price; e.g. incrementing 0.9999 gives 1.0, then 1.01.
	 */
	public final static PriceStepConfig SUB_PENNY_EQUITY = new EquityOptionPriceStepConfig("0.0001", 1, 0.01, 0.01, 0.0001);
	private final static PriceStepConfig CRYPTO = EQUITY;
	/**
	 * Option default: 0.01 below 3, 0.05 from 3 up, 0.01 for complex orders, lowest price 0.01;
	 * from 3.00 a step down gives 2.99 but a step up gives 3.05.
	 */
	public final static PriceStepConfig EQUITY_OPTIONS_DEFAULT = new EquityOptionPriceStepConfig("0.01", 3, 0.05, 0.01, PENNY);
	public final static PriceStepConfig UNKNOWN_FUTURES = PriceStepFactory.ones("0.01");
	private final static PriceStepConfig INDEX = new EquityOptionPriceStepConfig("0.05", 3, 0.10, 0.01, PENNY);
	private final static PriceStepConfig INDEX_ETF = PriceStepFactory.ones("0.01");
	/**
	 * Differs from INDEX only in its complex step, 0.05 instead of 0.01.
	 */
	private final static PriceStepConfig SPX_CONFIG = new EquityOptionPriceStepConfig("0.05", 3, 0.10, 0.05, PENNY);
	private final static PriceStepConfig VIXW_CONFIG = PriceStepFactory.ones("0.01");
	public final static PriceStepConfig VIX_CONFIG = new EquityOptionPriceStepConfig("0.01", 3, 0.05, 0.01, PENNY);
	
	/**
	 * Tick sizes of 1/32, 1/64, 1/128 and 1/256, each also the lowest price; 1/32 is 0.03125.
	 */
	public final static PriceStepConfig BOND_FUTURE_BASE_32 = BondFuturesPriceStepConfig.fromBase(32);
	public final static PriceStepConfig BOND_FUTURE_BASE_64 = BondFuturesPriceStepConfig.fromBase(64);
	public final static PriceStepConfig BOND_FUTURE_BASE_128 = BondFuturesPriceStepConfig.fromBase(128);
	public final static PriceStepConfig BOND_FUTURE_BASE_256 = BondFuturesPriceStepConfig.fromBase(256);
	
	private final static Security SPX = Security.underlying("SPX", AssetType.INDEX);
	private final static Security SPY =  Security.stock("SPY");
	private final static Security IWM =  Security.stock("IWM");
	private final static Security QQQ =  Security.stock("QQQ");
	private final static Security XSP =  Security.stock("XSP");
	
	/**
	 * SPX maps to SPX_CONFIG and the four ETFs to a flat 0.01 step; because the map is read before
	 * optionPrice is looked at, these apply to option and underlying prices alike.
	 */
	private final static ImmutableMap<Security,PriceStepConfig> PROTECTED_UNDERLYING_MAP =
	        ImmutableMap.create(Security.class, PriceStepConfig.class,
	                SPX, SPX_CONFIG, SPY, INDEX_ETF, IWM, INDEX_ETF, QQQ, INDEX_ETF, XSP, INDEX_ETF);
	
	/**
	 * Static initializers run in textual order, so this map and the block below that fills it run
	 * after PROTECTED_UNDERLYING_MAP is assigned.
	 */
	private final static Map<Security, PriceStepConfig> UNDERLYING_MAP = new HashMap<>(PROTECTED_UNDERLYING_MAP.size());
	static {
	    PROTECTED_UNDERLYING_MAP.copyTo(UNDERLYING_MAP);
	}
//endregion
	
//region Getters
    
    public static PriceStepConfig determineConfig(OrderEntry orderEntry) {
        if (OrderEntryUtil.isEmpty(orderEntry)) {
			return EQUITY_OPTIONS_DEFAULT;
		}
        
        FuturesContract contract = FuturesContract.lookupContract(orderEntry.getUnderlyingSecurity());
        // The limit price lets a single-leg stock order limited below 1 get SUB_PENNY_EQUITY.
        return determineConfig(orderEntry, contract, orderEntry.getLimitPrice());
    }
    
    public static PriceStepConfig getPriceStepConfig(Security underlying, boolean optionPrice) {
        // With no price, a plain stock underlying always gets EQUITY, never SUB_PENNY_EQUITY.
        return getPriceStepConfig(underlying, optionPrice, Double.NaN);
    }
    
    public static PriceStepConfig getPriceStepConfig(UnderlyingQuote underlyingQuote, boolean optionPrice) {
        // The quote's mid or last drives the sub-penny check, so a stock quoted at 0.50 gets
        // SUB_PENNY_EQUITY.
        return getPriceStepConfig(underlyingQuote.getSecurity(), optionPrice, underlyingQuote.getMidOrLast());
    }
    
    public static PriceStepConfig getPriceStepConfig(Security underlying, boolean optionPrice, double price) {
        FuturesContract contract = FuturesContract.lookupContract(underlying);
        return getPriceStepConfig(underlying, contract, optionPrice, price);
    }
	
	@NonNull
	public static PriceStepConfig getPriceStepConfig(Security underlying, FuturesContract contract, boolean optionPrice) {
		return getPriceStepConfig(underlying, contract, optionPrice, Double.NaN);
	}

	public static PriceStepConfig determineConfig(OrderEntry orderEntry, FuturesContract contract) {
        // orderEntry must be non-null here, since getLimitPrice is called on it directly.
        return determineConfig(orderEntry, contract, orderEntry.getLimitPrice());
    }
	
	@NonNull
	public static PriceStepConfig getPriceStepConfig(Security underlying, FuturesContract contract, boolean optionPrice, double price) {
	    if (underlying == null) {
			return EQUITY_OPTIONS_DEFAULT;
		}
        // Map entries override every asset-type rule below; e.g. SPX gets SPX_CONFIG, not INDEX.
        PriceStepConfig priceStepConfig = UNDERLYING_MAP.get(underlying);
	    if (priceStepConfig != null) {
	        return priceStepConfig;
	    }
		if (AssetType.CRYPTO == underlying.getAssetType()) {
		    return CRYPTO;
		}
		// An index symbol is enough, even when the asset type is not INDEX.
		if (AssetType.INDEX == underlying.getAssetType() || SecurityUtil.isIndexSymbol(underlying.getSymbol())) {
		    return INDEX;
		}
		if (AssetType.FUTURES == underlying.getAssetType()) {
			if (contract == null) {
				return UNKNOWN_FUTURES;
			}
			// The contract supplies separate configs for option prices and for the futures price
			// itself.
			if (optionPrice) {
			    return contract.getOptionPriceStepConfig();
			}
			return contract.getUnderlyingPriceStepConfig();
		}
		// Known prices under 1 select SUB_PENNY_EQUITY, while NaN or 1 and above keep EQUITY;
		// options ignore the price entirely.
		PriceStepConfig stockConfig = EQUITY;
        if (!Double.isNaN(price) && price < 1) {
            stockConfig = SUB_PENNY_EQUITY;
        }
		return optionPrice ? EQUITY_OPTIONS_DEFAULT : stockConfig;
	}
	
	public static PriceStepConfig determineConfig(OrderEntry orderEntry, double price) {
        FuturesContract contract = FuturesContract.lookupContract(orderEntry.getUnderlyingSecurity());
        return determineConfig(orderEntry, contract, price);
    }
	
	public static PriceStepConfig determineConfig(OrderEntry orderEntry, FuturesContract contract, double price) {
        if (OrderEntryUtil.isEmpty(orderEntry)) {
            return EQUITY_OPTIONS_DEFAULT;
        }
        // This check must happen here, because the leg-based path below passes no price and so
        // never picks SUB_PENNY_EQUITY.
        if (OrderEntryUtil.isSingleLegStock(orderEntry)
                && !Double.isNaN(price)
                && price < 1) {
            return SUB_PENNY_EQUITY;
        }
        
        return determineConfig(orderEntry.getEntryLegs(), contract);
    }

	/**
	 * @param legs A list of types that extend SecurityEntry, such as OrderLeg
	 */
	public static PriceStepConfig determineConfig(List<? extends SecurityEntry> legs) {
	    if (CollectionUtil.isEmpty(legs)) {
			return EQUITY_OPTIONS_DEFAULT;
		}
        
		// Only the first leg's underlying is used to find the futures contract.
		return determineConfig(legs, FuturesContract.lookupContract(legs.get(0).getSecurity().getUnderlyingSecurity()));
	}
	
	public static PriceStepConfig determineConfig(List<? extends SecurityEntry> legs, FuturesContract contract) {
		if(!CollectionUtil.isNotEmpty(legs)) {
			return EQUITY_OPTIONS_DEFAULT;
		}
		// Calendar spreads are priced by the contract's spread config, not by the underlying.
		if(SecurityEntriesUtil.isFuturesCalendarSpread(legs)) {
			return getFuturesCalendarSpreadConfig(legs, contract);
		}
		else if(isSingleLegVixwOrder(legs)) {
			return VIXW_CONFIG;
		} else if(isSingleLegVixOrder(legs)) {
			return VIX_CONFIG;
		}
		// optionPrice comes from whether the legs contain options, so a stock-plus-option order
		// uses the option config.
		return getPriceStepConfig(legs.get(0).getSecurity().getUnderlyingSecurity(), contract, SecurityEntriesUtil.hasOptions(legs));
	}
    
	private static PriceStepConfig getFuturesCalendarSpreadConfig(List<? extends SecurityEntry> legs,
			FuturesContract frontOrderContract) {
        // Keeps the last leg whose security differs from the front contract's; frontOrderContract
        // must be non-null. If every leg matches it, or no spread config exists for the back
        // security, the result is UNKNOWN_FUTURES.
        Security backSecurity = null;
        for (SecurityEntry e : legs) {
        	if (e.getSecurity().equals(frontOrderContract.getSecurity())) {
        		continue;
        	}
            backSecurity = e.getSecurity();
        }
        if (backSecurity == null) {
            return UNKNOWN_FUTURES;
        }
        PriceStepConfig backSecurityStepConfig = frontOrderContract.lookupSpreadPriceStepConfig(backSecurity);
        if (backSecurityStepConfig != null) {
            return backSecurityStepConfig;
        }
        return UNKNOWN_FUTURES;
    }
	
	private static boolean isSingleLegVixOrder(List<? extends SecurityEntry> orderLegs) {
		if (orderLegs.size() != 1) {
			return false;
		}
		SecurityEntry firstOptionEntry = SecurityEntriesUtil.getFirstOptionEntry(orderLegs);
		if (firstOptionEntry == null) {
			return false;
		}
		Security security = firstOptionEntry.getSecurity();
		return AssetType.OPTION == security.getAssetType()
				&& VIX_ROOT.equals(security.getRootSymbol());
	}
	
	private static boolean isSingleLegVixwOrder(List<? extends SecurityEntry> orderLegs) {
		if (orderLegs.size() != 1) {
			return false;
		}
		SecurityEntry firstOptionEntry = SecurityEntriesUtil.getFirstOptionEntry(orderLegs);
		if (firstOptionEntry == null) {
			return false;
		}
		Security security = firstOptionEntry.getSecurity();
		return AssetType.OPTION == security.getAssetType()
				&& VIXW_ROOT.equals(security.getRootSymbol());
	}
//endregion
	
//region Setters
	public static synchronized void registerPriceStepConfigs(Map<Security, PriceStepConfig> priceStepConfigs) {
	    // The protected entries are copied back after putAll, so a registration for SPX, SPY, IWM,
	    // QQQ or XSP cannot replace the built-in config.
	    UNDERLYING_MAP.putAll(priceStepConfigs);
	    PROTECTED_UNDERLYING_MAP.copyTo(UNDERLYING_MAP);
	}
//endregion
}

/*
 * Builds the instrument description a chart feed needs for a security: its feed symbol, price step
 * and precision, whether prices use bond fractions, whether it is tradable, its trading hours and
 * a feed asset type. createFor gathers these from helper utilities, and the private constructor
 * only stores them.
 */
package com.cylania.dx.model;

import androidx.annotation.NonNull;

import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.pricestep.BondFuturesPriceStepConfig;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.trade.util.pricestep.PriceStepConfigUtil;
import com.cylania.ui.orderEntry.util.TradableUtil;

import tasty.common.util.NumberUtil;

public class DxInstrumentProfile {
	/**
	 * Same as passing null trading hours.
	 */
	public static DxInstrumentProfile createFor(Security security) {
		return createFor(security, null);
	}

	public static DxInstrumentProfile createFor(Security security, String tradingHours) {
		// A null security yields a null profile, not an exception.
		if (security == null) return null;
		Security underlyingSecurity = security.getUnderlyingSecurity();
		// The step rule is chosen from the underlying security, with the option-like flag taken
		// from the security itself.
		PriceStepConfig priceStepConfig = PriceStepConfigUtil.getPriceStepConfig(underlyingSecurity, security.getAssetType().isOptionLike());
		double step = priceStepConfig.getStep();
		// Both arrays hold one element: the precision is NumberUtil's scale of the step, and the
		// bond-fraction flag is set only for a bond-futures step config. The asset type comes from
		// the underlying, not from the security.
		return new DxInstrumentProfile(DXSymbolUtil.INSTANCE.translate(security), new double[] { NumberUtil.scaleOf(step) }, new double[] { step }, priceStepConfig instanceof BondFuturesPriceStepConfig, TradableUtil.isUnderlyingTradable(security), tradingHours, toDxAssetType(underlyingSecurity));
	}

	private final String assetType;
	private final boolean bondFraction;
	private final double[] priceIncrements;
	private final double[] pricePrecisions;
	private final String symbol;
	private final boolean tradable;
	private final String tradingHours;

	/**
	 * Precision comes before increments in this parameter list, matching the argument order in
	 * createFor.
	 */
	private DxInstrumentProfile(String symbol, double[] pricePrecision, double[] priceIncrements, boolean bondFraction, boolean tradable, String tradingHours, String assetType) {
		this.symbol = symbol;
		this.pricePrecisions = pricePrecision;
		this.priceIncrements = priceIncrements;
		this.bondFraction = bondFraction;
		this.tradable = tradable;
		this.tradingHours = tradingHours;
		this.assetType = assetType;
	}

	/**
	 * Maps to feed type names: most types pass through by enum name, currency pairs become FOREX,
	 * futures and futures options become FUTURE, and anything else becomes OTHER; e.g.
	 * FUTURES_OPTION gives FUTURE.
	 */
	public static String toDxAssetType(Security security) {
		final AssetType assetType = security.getAssetType();
		switch (assetType) {
			case STOCK:
			case OPTION:
			case MUTUAL_FUND:
			case BOND:
			case WARRANT:
			case CRYPTO:
			case INDEX:
				return assetType.name();
			case CURRENCY_PAIR:
				return "FOREX";
			case FUTURES:
			case FUTURES_OPTION:
				return "FUTURE";
			default:
				return "OTHER";
		}
	}

	@NonNull
	public double[] getPriceIncrements() { return priceIncrements; }
	@NonNull
	public double[] getPricePrecisions() { return pricePrecisions; }
	@NonNull
	public String getSymbol() { return symbol; }
	public String getTradingHours() { return tradingHours; }
	public String getType() { return assetType; }
	public boolean isBondFraction() { return bondFraction; }
	public boolean isTradable() { return tradable; }
}

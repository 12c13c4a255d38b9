/*
 * Turns settlement price responses into SettlementPrice values. The single form unwraps the data
 * field, resolves the instrument type and symbol to a Security, and reads the date, flags and
 * value. The list form applies the single form to each element of an items array through
 * TwParseUtil.parseItemsArray.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.model.SettlementPrice;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;

import java.util.Date;
import java.util.List;

import tasty.common.Percent;

public enum TwSettlementPriceParser {
	$;

	public static SettlementPrice parseSettlementPrice(SourceHelper root) {
		final SourceHelper data = TwParseUtil.getDataField(root);

		if(data == null) return null;

		final AssetType assetType =
				TwSymbolUtil.parseAssetTypeOpt(
						data.getString("instrument-type")
				).orElse(null);

		// An unknown or missing instrument type yields null instead of a price, as does a missing
		// data field above.
		if(assetType == null) return null;

		final Security security =
				TwSymbolUtil.toSecurity(
						data.getString("symbol"),
						assetType
				);

		final Date date = data.getDate("date");
		final boolean isFinal = data.getBoolean("final");
		final boolean isAmSettlement = data.getBoolean("is-am-settlement");
		final double value = data.getDouble("value");

		final Percent changePercentage, yieldToMaturity, yieldToWorst;

		// Change and yield percentages are read only for fixed income and passed to
		// Percent.fromPercentage. For every other type they stay null, so null here means not
		// applicable rather than zero.
		if(assetType.isFixedIncome()) {
			changePercentage =
					Percent.fromPercentage(data.getDouble("change-percentage"));
			yieldToMaturity =
					Percent.fromPercentage(data.getDouble("yield-to-maturity"));
			yieldToWorst =
					Percent.fromPercentage(data.getDouble("yield-to-worst"));

		}
		else {
			changePercentage = null;
			yieldToMaturity = null;
			yieldToWorst = null;
		}

		return SettlementPrice.create(
				security,
				date,
				isFinal,
				isAmSettlement,
				value,
				changePercentage,
				yieldToMaturity,
				yieldToWorst
		);
	}

	public static List<SettlementPrice> parseSettlementPrices(SourceHelper root) {
		return TwParseUtil.parseItemsArray(
				root,
				TwSettlementPriceParser::parseSettlementPrice
		);
	}
}

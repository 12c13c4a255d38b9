/*
 * Builds a bond pricing snapshot from the data field, pairing ask and bid quotes with the maturity
 * date of optional bond details.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.model.BondDetails;
import com.cylania.model.BondPricingSnapshot;
import com.cylania.trade.model.SecurityEntry;

import tasty.common.Percent;

public enum TwBondPricingSnapshotParser {
	$;

	public static BondPricingSnapshot parsePricingSnapshot(SourceHelper helper, SecurityEntry symbol,
			BondDetails details) {
		helper = TwParseUtil.getDataField(helper);
		// A null details argument gives a null maturity date. Sizes are rounded to the nearest
		// long, and yield and price percentages are converted through Percent.fromPercentage.
		return BondPricingSnapshot.create(symbol, details != null ? details.getMaturityDate() : null, helper.getDateTime("timestamp"),
				helper.getDouble("ask"), Math.round(helper.getDouble("ask-size")),
				Math.round(helper.getDouble("ask-min-size")),

				Percent.fromPercentage(helper.getDouble("ask-yield-to-maturity")),
				Percent.fromPercentage(helper.getDouble("ask-percentage-price")),

				helper.getDouble("bid"), Math.round(helper.getDouble("bid-size")),
				Math.round(helper.getDouble("bid-min-size")),

				Percent.fromPercentage(helper.getDouble("bid-yield-to-maturity")),
				Percent.fromPercentage(helper.getDouble("bid-percentage-price")));
	}

}

/*
 * Builds BondDetails from the data field of a bond response, and lists of them from an items array
 * via parseDetails.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.model.BondDetails;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.util.TwSymbolUtil;

import java.util.List;

public enum TwBondDetailsParser {
	$;

	public static BondDetails parseDetails(SourceHelper helper) {
		helper = TwParseUtil.getDataField(helper);
		// The symbol is always typed as a bond, whatever instrument type the response gives.
		return BondDetails.create(TwSymbolUtil.toSecurity(helper.getString("symbol"), AssetType.BOND),
				helper.getBoolean("active"),
				helper.get("description"),
				helper.getDouble("face-value"),
				helper.getString("instrument-sub-type"),
				helper.getDate("maturity-date"),
				helper.getString("issuer"));
	}

	public static List<BondDetails> parseDetailsList(SourceHelper helper) {
		return TwParseUtil.parseItemsArray(helper, TwBondDetailsParser::parseDetails);
	}
}

/*
 * Applies yearly gain summaries to accounts. Each item is matched to an account by number. Its
 * realized gain, commissions and fees go into the account's position statistics. The realized gain
 * is copied onto the underlying positions map, and each listed underlying gets its own gain,
 * commissions and fees in an entry of that map.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingPositionEntriesMap;
import com.cylania.trade.position.MutableBouleablePositionStatistics;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.util.TwCostUtil;
import com.cylania.util.RequestStateParser;

import java.util.Map;

public class TwAccountYearGainSummaryParser implements RequestStateParser<Map<String, Account>, SourceHelper> {

	public static final TwAccountYearGainSummaryParser INSTANCE = new TwAccountYearGainSummaryParser();

	/**
	 * account year gain summary
	 */
	@Override
	public void parse(Map<String, Account> accountsMap, SourceHelper helper) {
		// Every summary item is handled independently; the order of items does not matter.
		for (SourceHelper childHelper : helper.getChildren("items"))
			parseSummary(accountsMap, childHelper);
	}

	public static void parseResult(MutableBouleablePositionStatistics result, SourceHelper helper) {
		result.setRealizedGain(
				TwCostUtil.parseCost(helper, "yearly-realized-gain", "yearly-realized-gain-effect"));
		result.setCommissions(TwCostUtil.parseCost(helper, "commissions", "commissions-effect"));
		result.setFees(TwCostUtil.parseCost(helper, "fees", "fees-effect"));
	}

	public static void parseSummary(Map<String, Account> accountsMap, SourceHelper helper) {
		// Summaries for accounts missing from the map are ignored silently.
		Account account = accountsMap.get(helper.get("account-number"));
		if (account == null)
			return;

		UnderlyingPositionEntriesMap positionStatistics = account.getPositionStatistics();
		parseResult(positionStatistics, helper);

		UnderlyingPositionEntriesMap contracts = account.getUnderlyingPositionsMap();
		// Requires parseResult on the statistics to have run first, since the copied gain comes
		// from there.
		contracts.setRealizedGain(positionStatistics.getRealizedGain());

		for (SourceHelper childHelper : helper.getChildren("underlyings"))
			parseUnderlyingYearGainSummary(contracts, childHelper);
	}

	public static void parseUnderlyingYearGainSummary(UnderlyingPositionEntriesMap contracts, SourceHelper helper) {
		Security security = TwSymbolUtil.toSecurity(helper.get("symbol"), helper.get("instrument-type"));
		// Bond underlyings get no entry in the contracts map.
		if (security.getAssetType().isBond())
			return;

		// An entry is created on first sight of the security, so a new underlying in the summary
		// adds a map entry.
		parseResult(contracts.findByKeyElseCreate(security), helper);
	}
}

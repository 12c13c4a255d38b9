/*
 * Builds a Watchlist from its name, group name and watchlist-entries, turning each entry's symbol
 * into a Security, then marks it loaded.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.model.Watchlist;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.RequestStateModelParser;

import tasty.common.util.TextCase;

public enum TwWatchlistParser implements RequestStateModelParser<Watchlist> {
	INSTANCE;

	@Override
	public void parse(Watchlist watchlist, SourceHelper sdata) {
		watchlist.setName(sdata.get("name"));
		watchlist.setGroupName(sdata.get("group-name"));
		for (SourceHelper sentry : sdata.getChildren("watchlist-entries")) {
			String symbol = sentry.get("symbol");
			// Entries whose symbol fails TextCase.hasText are skipped, not added.
			if (!TextCase.hasText(symbol))
				continue;
			// Currency pairs keep their symbol exactly as given, while every other entry is
			// upper-cased and parsed by TwSymbolUtil.
			if ("Currency Pair".equals(sentry.get("instrument-type"))) {
				watchlist.add(Security
						.build(symbol,AssetType.CURRENCY_PAIR).toSecurity());
				continue;
			}
			watchlist.add(TwSymbolUtil.INSTANCE.parse(symbol.toUpperCase()));
		}
		watchlist.setLoaded();
	}

}

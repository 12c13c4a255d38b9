/*
 * Parses each element of the items list into its own Watchlist by delegating to TwWatchlistParser.
 * The watchlists are added in list order, and the collection is marked loaded once all are added.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.util.RequestStateModelParser;

public class TwWatchlistsParser implements RequestStateModelParser<Watchlists> {

	@Override
	public void parse(Watchlists watchlists, SourceHelper sdata) {
		for (SourceHelper sw : sdata.getChildren("items")) {
			watchlists.add(parseWatchlist(sw));
		}
		watchlists.setLoaded();
	}

	private Watchlist parseWatchlist(SourceHelper sdata) {
		Watchlist watchlist = new Watchlist();
		TwWatchlistParser.INSTANCE.parse(watchlist, sdata);
		return watchlist;
	}

}

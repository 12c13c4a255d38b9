/*
 * Builds one Watchlist per element of the "public_watchlists" array and adds each to the given
 * Watchlists, returning success once every list is parsed; each entry's symbol and asset type
 * become a Security.
 */
package com.cylania.parser;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.AsyncParser;
import com.cylania.util.RequestState;

import tasty.common.util.TextCase;

public class PublicWatchlistsParser implements AsyncParser<Watchlists, SourceHelper> {

  @Override
  public RequestState parse(Watchlists list, SourceHelper toParse) {
    SourceArrayHelper lists = toParse.getArray("public_watchlists");
    for (int i=0; i<lists.length(); i++) {
      list.add(parseWatchlist(lists.getChild(i)));
    }
    return RequestState.success();
  }

  private Security parseSecurity(SourceHelper helper) {
    String symbol = helper.getString("symbol").toUpperCase();
    String assetType = helper.getString("asset_type");

    // Only the asset type is checked here. A blank one throws IllegalStateException, which escapes
    // parse instead of becoming a failed RequestState.
    if (!TextCase.hasText(assetType))
      throw new IllegalStateException("assetType must not be empty");

    return TwSymbolUtil.toSecurity(symbol, AssetType.parse(assetType));
  }

  private Watchlist parseWatchlist(SourceHelper h) {
    // Each list is created here with the constructor flag set to true, unlike the single-list
    // parser, which fills a list the caller made.
    Watchlist w = new Watchlist(true);
    w.setName(h.getString("name"));
    for (SourceHelper entryH : h.getChildren("entries")) {
      w.add(parseSecurity(entryH));
    }
    return w;
  }
}

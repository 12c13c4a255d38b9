/*
 * Fills a caller-supplied Watchlist from the "watchlist" child of the source. It sets the name,
 * then turns each entry's symbol and asset type into a Security through TwSymbolUtil and adds them
 * in source order.
 */
package com.cylania.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.model.Watchlist;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.RequestStateModelParser;

import tasty.common.util.TextCase;

public class PublicWatchlistParser implements RequestStateModelParser<Watchlist> {

  @Override
  public void parse(Watchlist watchlist, SourceHelper helper) {
    SourceHelper wlHelper = helper.getChild("watchlist");
    parseWatchlist(watchlist, wlHelper);
  }

  private Security parseSecurity(SourceHelper helper) {
    // The symbol is upper-cased before the check. A blank symbol or asset type throws
    // IllegalStateException, which stops the parse partway with earlier entries already added.
    String symbol = helper.getString("symbol").toUpperCase();
    String assetType = helper.getString("asset_type");

    if (!TextCase.hasText(assetType) || !TextCase.hasText(symbol))
      throw new IllegalStateException("assetType and symbol must be present");


    return TwSymbolUtil.toSecurity(symbol, AssetType.parse(assetType));
  }

  private Watchlist parseWatchlist(Watchlist w, SourceHelper h) {
    w.setName(h.getString("name"));
    for (SourceHelper entryH : h.getChildren("entries")) {
      w.add(parseSecurity(entryH));
    }
    return w;
  }
}

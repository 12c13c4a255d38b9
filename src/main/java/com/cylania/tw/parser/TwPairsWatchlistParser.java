/*
 * Builds pairs watchlists from the "items" array, which is taken from under "data" when that field
 * is present. Each watchlist has a name and a list of equations, and each equation pairs two
 * sides, each with an action, a symbol and a quantity. Actions go through
 * TwOrderStatusParser.translateAction, so an unknown action throws.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.PairsEquation;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.model.TwPairsWatchlist;

import java.util.ArrayList;
import java.util.List;

public class TwPairsWatchlistParser {

	/**
	 * The symbol is upper-cased before parsing, so lowercase symbols in the response resolve the
	 * same way as uppercase ones.
	 */
	private static Security getSecurity(String symbol) {
		return TwSymbolUtil.INSTANCE.parse(symbol.toUpperCase());
	}

	public static List<TwPairsWatchlist> parse(SourceHelper helper) {
		return TwParseUtil.parseItemsArray(helper, TwPairsWatchlistParser::parsePairsWatchlist);
	}

	private static PairsEquation parseEquation(SourceHelper helper) {
		return PairsEquation.create(
			TwOrderStatusParser.translateAction(helper.get("left-action")),
			getSecurity(helper.get("left-symbol")),
			helper.getQuantity("left-quantity"),
			TwOrderStatusParser.translateAction(helper.get("right-action")),
			getSecurity(helper.get("right-symbol")),
			helper.getQuantity("right-quantity")
		);
	}

	public static TwPairsWatchlist parsePairsWatchlist(SourceHelper helper) {
		final var name = helper.get("name");
		final List<PairsEquation> equations = new ArrayList<>();
		helper.getChildren("pairs-equations").forEach(e -> equations.add(parseEquation(e)));
		return new TwPairsWatchlist(name, equations);
	}
}

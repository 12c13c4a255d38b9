/*
 * Converts symbol search results from and to JSON through a parser function and a serializer
 * function, both set once in the static initializer. The class cannot be instantiated.
 */
package com.cylania.model;

import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;

import java.util.function.BiConsumer;
import java.util.function.Function;

public final class SymbolSearchResultDeSer {
    public static final Function<SourceHelper, SymbolSearchResult> PARSER;
    public static final BiConsumer<JsonObjectBuilder, SymbolSearchResult> SERIALIZER;

    static {
        PARSER = helper -> {
            final String symbol;
            final Security security;
            
            symbol = helper.get("symbol");
            // Upper-cases the symbol only for parsing it into a Security. The result keeps the
            // symbol text exactly as received, and its asset type comes from the parsed Security.
            security = TwSymbolUtil.INSTANCE.parse(symbol.toUpperCase());

            return new SymbolSearchResult(symbol, helper.get("description"), helper.get("listed-market"), helper.get("price-increments"), helper.get("trading-hours"), security.getAssetType(), security, helper.getBoolean("options"), helper.getBoolean("etf"));
        };
        SERIALIZER = (builder, result) -> {
            // Writes five fields; price increments and trading hours are not written.
            builder.add("symbol", result.getSymbol())
                    .add("description", result.getDescription())
                    .add("listed-market", result.getListedMarket())
                    .add("options", result.hasOptions())
                    .add("etf", result.isEtf());
        };
    }

    private SymbolSearchResultDeSer() {
    }
}

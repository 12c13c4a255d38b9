/*
 * Searches and looks up symbols through the client bound under the name vastHttpClient. search
 * builds a path from symbols, a segment chosen by the filter, and the search text. lookup sends
 * the translated symbols of many securities as one comma-joined parameter to symbols/lookup. Both
 * fill a SymbolSearchResults through index, with SymbolSearchResultDeSer.PARSER reading each item.
 */
package com.cylania.tw.service;

import com.cylania.mapping.SourceHelper;
import com.cylania.model.SymbolSearchResult;
import com.cylania.model.SymbolSearchResultDeSer;
import com.cylania.model.SymbolSearchResults;
import com.cylania.net.RequestParameters;
import com.cylania.service.SymbolSearchFilter;
import com.cylania.service.SymbolSearchService;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.RequestStateParser;

import dagger.Reusable;

import java.util.Collection;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;

@Reusable
public class TwSymbolSearchService implements SymbolSearchService {

    private static final String BASE_PATH = "symbols";
    // Results are filled by the item parser; the result state itself needs nothing.
    private static final RequestStateParser<SymbolSearchResult, SourceHelper> PARSER = (r, h) -> {
    };
    private final TwHttpClient vastHttpClient;

    @Inject
    public TwSymbolSearchService(@Named("vastHttpClient") TwHttpClient vastHttpClient) {
        this.vastHttpClient = vastHttpClient;
    }

    @Override
    public SymbolSearchResults search(String searchText) {
        // Defaults to SymbolSearchFilter.ALL, which gives the symbols/search/<text> path.
        return search(searchText, SymbolSearchFilter.ALL);
    }

    @Override
    public SymbolSearchResults search(String searchText, SymbolSearchFilter searchFilter) {
        SymbolSearchResults response = new SymbolSearchResults(searchText);
        vastHttpClient.index(response, PARSER, SymbolSearchResultDeSer.PARSER,
                             BASE_PATH, toPath(searchFilter), searchText);
        return response;
    }

    @Override
    public SymbolSearchResults lookup(Collection<Security> securities) {
        // A lookup has no search text, so the results are created with null.
        SymbolSearchResults response = new SymbolSearchResults(null);
        RequestParameters requestParameters = new RequestParameters();
        // Securities that translate to A and B give symbols=A,B; an empty collection gives an
        // empty value.
        requestParameters.add("symbols", securities.stream()
                .map(TwSymbolUtil.INSTANCE::translate)
                .collect(Collectors.joining(",")));
        vastHttpClient.index(requestParameters, response, PARSER, SymbolSearchResultDeSer.PARSER,
                BASE_PATH, "lookup");
        return response;
    }

    /**
     * ALL maps to search and FOREX to currency-pairs; any other filter uses its lower-cased
     * constant name, and a null filter throws NullPointerException at name().
     */
    private String toPath(SymbolSearchFilter searchFilter) {
        if (searchFilter == SymbolSearchFilter.ALL) {
            return "search";
        }
        if (searchFilter == SymbolSearchFilter.FOREX) {
            return "currency-pairs";
        }
        return searchFilter.name().toLowerCase();
    }
}

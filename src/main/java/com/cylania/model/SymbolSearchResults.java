/*
 * List of symbol search results that can remember the query that produced it. The public
 * constructor starts empty and keeps a query, while forResults wraps an existing list and leaves
 * the query null.
 */
package com.cylania.model;

import com.cylania.util.ArrayProxy;

import java.util.List;

public class SymbolSearchResults extends ArrayProxy<SymbolSearchResult> {
    private final String query;

    private SymbolSearchResults(List<SymbolSearchResult> results) {
        super(results);
        query = null;
    }

    public SymbolSearchResults(String query) {
        super();
        this.query = query;
    }

    public static SymbolSearchResults forResults(List<SymbolSearchResult> results) {
        return new SymbolSearchResults(results);
    }

    public String getQuery() {
        return query;
    }
}

package com.cylania.service;

import androidx.annotation.NonNull;

import com.cylania.model.SymbolSearchResults;
import com.cylania.trade.model.Security;

import java.util.Collection;
import java.util.regex.Pattern;

/**
 * A service that provides means for searching for {@link Security instruments}
 * based on a query string.
 */
public interface SymbolSearchService {
    /**
     * A {@link Pattern regular expression} that defines what kind of symbol
     * searches are allowed.
     */
    Pattern ALLOWED_SYMBOL_SEARCH = Pattern.compile("^[\\$a-zA-Z0-9/\\.&-][a-zA-Z0-9/\\.:&-]*$");

    /**
     * Returns instrument data for the given securities.
     *
     * @param query the securities to look up
     * @return the instruments and their correct descriptions for the securities
     *         provided
     */
    SymbolSearchResults lookup(Collection<Security> query);

    /**
     * Returns instrument data for the given query string.
     *
     * @param query the query parameter to use to get instruments
     * @return the instruments and their correct descriptions for the query string
     *         provided
     */
    SymbolSearchResults search(String query);

    /**
     * The two-argument search narrows results by filter; both arguments are annotated NonNull.
     */
    SymbolSearchResults search(@NonNull String query, @NonNull SymbolSearchFilter filter);
}

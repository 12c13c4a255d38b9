/*
 * Fetches all pairs watchlists with one asynchronous index request to the pairs-watchlists
 * endpoint and parses each entry with TwPairsWatchlistParser.
 */
package com.cylania.tw.service;

import com.cylania.tw.model.TwPairsWatchlist;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwPairsWatchlistParser;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.List;

import javax.inject.Inject;

@Reusable
public class TwPairsWatchlistService
{

    private final TwHttpClient twHttpClient;

    @Inject
    public TwPairsWatchlistService(TwHttpClient twHttpClient)
    {
        this.twHttpClient = twHttpClient;
    }

    public WrappedRequestState<List<TwPairsWatchlist>> getPairsWatchlists()
    {
        // Returns at once; the list arrives in the wrapped state once the response is parsed.
        return twHttpClient.indexAsync2Parse(TwPairsWatchlistParser::parsePairsWatchlist, "pairs-watchlists");
    }
}

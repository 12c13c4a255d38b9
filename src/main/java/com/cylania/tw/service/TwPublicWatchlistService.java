/*
 * Serves public watchlists through a TwReadWriteDao bound to the "public-watchlists" resource.
 * Listing and updating are delegated to that DAO, while creation and deletion throw
 * UnsupportedOperationException. The service passes itself to the DAO as its adapter and supplies
 * each watchlist's name as the identifier. A shared CREATOR supplies the empty Watchlist objects
 * for parsed entries.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.mapping.SourceHelper;
import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.net.RequestParameters;
import com.cylania.service.WatchlistService;
import com.cylania.trade.model.Account;
import com.cylania.tw.dao.TwDaoAdapter;
import com.cylania.tw.dao.TwReadWriteDao;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwWatchlistParser;
import com.cylania.tw.serializer.TwPublicWatchlistSerializer;

import dagger.Reusable;

import java.util.function.Function;

import javax.inject.Inject;

@Reusable
public class TwPublicWatchlistService implements WatchlistService, TwDaoAdapter<Watchlist> {
    private final TwReadWriteDao<Watchlist> dao;
    /**
     * Ignores the source data and always returns new Watchlist(true); being static, this one
     * function serves every index call.
     */
    private static final Function<SourceHelper, Watchlist> CREATOR = helper -> newWatchlist(helper);

    @Override
    public Watchlists getWatchlists(Account account) {
        return dao.index(CREATOR, new Watchlists());
    }

    @Override
    public Watchlist createWatchlist(Account account, Watchlist watchlist) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Watchlist updateWatchlist(Account account, Watchlist watchlist) {
        return dao.update(watchlist);
    }

    @Override
    public Watchlist deleteWatchlist(Account account, Watchlists watchlists, Watchlist watchlist) {
        throw new UnsupportedOperationException();
    }

    @Inject
    public TwPublicWatchlistService(TwHttpClient client, JsonBuilderFactory jsonBuilderFactory) {
        dao = new TwReadWriteDao<>(client, "public-watchlists", this, TwWatchlistParser.INSTANCE, TwPublicWatchlistSerializer.INSTANCE, jsonBuilderFactory);
    }

    @Override
    public String extractId(Watchlist data) {
        // Watchlists are identified to the DAO by name, so two watchlists with the same name give
        // the same id.
        return data.getName();
    }

    private static Watchlist newWatchlist(SourceHelper parser) {
        return new Watchlist(true);
    }

    @Override
    public Watchlists getWatchlists(Account account, boolean includeForex) {
        RequestParameters params = new RequestParameters();
        // The flag is always sent as the "include-forex" parameter, whether true or false; the
        // one-argument overload calls index without any RequestParameters.
        params.add("include-forex", includeForex);
        return dao.index(params, CREATOR, new Watchlists());
    }
}

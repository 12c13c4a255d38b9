/*
 * Maps watchlist create, read, update and delete onto a read-write DAO for the "watchlists"
 * segment. The service also acts as the DAO's adapter, giving each watchlist's name as its id.
 * Items are parsed and serialized by shared parser and serializer instances.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.mapping.SourceHelper;
import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.service.WatchlistService;
import com.cylania.trade.model.Account;
import com.cylania.tw.dao.TwDaoAdapter;
import com.cylania.tw.dao.TwReadWriteDao;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwWatchlistParser;
import com.cylania.tw.serializer.TwWatchlistSerializer;

import dagger.Reusable;

import java.util.function.Function;

import javax.inject.Inject;

@Reusable
public class TwWatchlistService implements WatchlistService, TwDaoAdapter<Watchlist> {
	private final TwReadWriteDao<Watchlist> dao;

	/**
	 * The DAO identifies a watchlist by its name, so two watchlists with the same name share one
	 * id.
	 */
	@Override
	public String extractId(Watchlist item) {
		return item.getName();
	}

	@Inject
	public TwWatchlistService(TwHttpClient httpClient, JsonBuilderFactory jsonBuilderFactory) {
		// this is passed while the constructor is still running; extractId does not read the dao
		// field, so it does not depend on that field being set yet.
		dao = new TwReadWriteDao<>(httpClient, "watchlists", this, TwWatchlistParser.INSTANCE, TwWatchlistSerializer.INSTANCE, jsonBuilderFactory);
	}
	
	@Override
	public Watchlist createWatchlist(Account account, Watchlist watchlist) {
		return dao.create(watchlist);
	}
	
	@Override
	public Watchlist deleteWatchlist(Account account, Watchlists watchlists, Watchlist watchlist) {
		return dao.delete(watchlist);
	}

	@Override
	public Watchlists getWatchlists(Account account) {
		// Each listed item starts as an empty Watchlist, and all items are gathered into a new
		// Watchlists.
		return dao.index(new Function<SourceHelper, Watchlist>() {
			@Override
			public Watchlist apply(SourceHelper helper) {
				return new Watchlist();
			}
		}, new Watchlists());
	}
	
	@Override
	public Watchlist updateWatchlist(Account account, Watchlist watchlist) {
		return dao.update(watchlist);
	}
}

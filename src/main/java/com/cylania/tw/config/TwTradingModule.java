/*
 * Dagger module that binds BrokerDetails to the shared TwBrokerDetails instance and
 * WatchlistService to the injected TwWatchlistService. @Reusable lets Dagger cache either result.
 */
package com.cylania.tw.config;

import com.cylania.service.WatchlistService;
import com.cylania.trade.service.BrokerDetails;
import com.cylania.tw.model.TwBrokerDetails;
import com.cylania.tw.service.TwWatchlistService;

import dagger.Provides;
import dagger.Reusable;

/**
 * Trading bindings of the TW backend: its broker details and its watchlist service.
 */
@dagger.Module
public abstract class TwTradingModule {
	@Provides
	@Reusable
	public static BrokerDetails provideBrokerDetails() {
		return TwBrokerDetails.INSTANCE;
	}

	@Provides
	@Reusable
	public static WatchlistService provideTwWatchlistService(final TwWatchlistService service) {
		return service;
	}
}

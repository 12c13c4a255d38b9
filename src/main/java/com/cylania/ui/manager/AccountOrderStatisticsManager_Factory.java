/*
 * Dagger factory for AccountOrderStatisticsManager that holds one provider per constructor
 * argument. Each get asks both providers for their current values and passes them, session first,
 * to newInstance, which calls the constructor directly.
 */
package com.cylania.ui.manager;

import com.cylania.trade.model.TradeSession;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class AccountOrderStatisticsManager_Factory implements Factory<AccountOrderStatisticsManager> {
	private final Provider<TradeSession> tradeSessionProvider;

	private final Provider<RunLoop> runLoopProvider;

	public AccountOrderStatisticsManager_Factory(Provider<TradeSession> tradeSessionProvider,
			Provider<RunLoop> runLoopProvider) {
		this.tradeSessionProvider = tradeSessionProvider;
		this.runLoopProvider = runLoopProvider;
	}

	/**
	 * Builds a new manager on every call; any reuse comes from the component that holds this
	 * factory, not from here.
	 */
	@Override
	public AccountOrderStatisticsManager get() {
		return newInstance(tradeSessionProvider.get(), runLoopProvider.get());
	}

	public static AccountOrderStatisticsManager_Factory create(Provider<TradeSession> tradeSessionProvider,
			Provider<RunLoop> runLoopProvider) {
		return new AccountOrderStatisticsManager_Factory(tradeSessionProvider, runLoopProvider);
	}

	public static AccountOrderStatisticsManager newInstance(TradeSession tradeSession, RunLoop runLoop) {
		return new AccountOrderStatisticsManager(tradeSession, runLoop);
	}
}

/*
 * Dagger Factory that builds AccountStatisticsUpdateManager from nine providers, one for each
 * constructor argument. get() reads a value from every provider on each call and passes them, in
 * constructor order, to newInstance, which calls the constructor directly. create is the static
 * way to build the factory itself. The factory caches nothing; whether an instance is reused is
 * left to the component, in line with the manager's @Reusable annotation.
 */
package com.cylania.ui.manager;

import com.cylania.net.AppSession;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.position.PositionStatisticsUpdater2;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

/**
 * Holds providers rather than instances, so nothing is resolved until get() runs; the fields
 * follow the order of the constructor's parameters.
 */
public final class AccountStatisticsUpdateManager_Factory implements Factory<AccountStatisticsUpdateManager> {
	private final Provider<DoughLoggerFactory>
			doughLoggerFactoryProvider;
	private final Provider<PositionStatisticsUpdater2>
			positionStatisticsUpdaterProvider;
	private final Provider<AccountOrderStatisticsManager>
			                            accountOrderStatisticsManagerProvider;
	private final Provider<AppSession>
			appSessionProvider;
	private final Provider<QuoteService>
			quoteServiceProvider;
	private final Provider<TradeSession>
			tradeSessionProvider;
	private final Provider<SelectedAccountsManager>
			selectedAccountsManagerProvider;
	private final Provider<RunLoop>
			runLoopProvider;
	private final Provider<BetaQuoteManager>
			betaQuoteManagerProvider;

	/**
	 * Only stores each provider; none is called here, so a provider that cannot supply a value yet
	 * does not make construction fail.
	 */
	public AccountStatisticsUpdateManager_Factory(Provider<DoughLoggerFactory> doughLoggerFactoryProvider,
	                                        Provider<PositionStatisticsUpdater2> positionStatisticsUpdaterProvider,
	                                        Provider<AccountOrderStatisticsManager> accountOrderStatisticsManagerProvider,
	                                        Provider<AppSession> appSessionProvider,
	                                        Provider<QuoteService> quoteServiceProvider,
	                                        Provider<TradeSession> tradeSessionProvider,
	                                        Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
	                                        Provider<RunLoop> runLoopProvider,
	                                        Provider<BetaQuoteManager> betaQuoteManagerProvider) {
		this.doughLoggerFactoryProvider = doughLoggerFactoryProvider;
		this.positionStatisticsUpdaterProvider = positionStatisticsUpdaterProvider;
		this.accountOrderStatisticsManagerProvider = accountOrderStatisticsManagerProvider;
		this.appSessionProvider = appSessionProvider;
		this.quoteServiceProvider = quoteServiceProvider;
		this.tradeSessionProvider = tradeSessionProvider;
		this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
		this.runLoopProvider = runLoopProvider;
		this.betaQuoteManagerProvider = betaQuoteManagerProvider;
	}

	/**
	 * Each call resolves all nine providers in the order of the manager's constructor arguments
	 * (logger factory, statistics updater, order statistics manager, app session, quote service,
	 * trade session, selected accounts manager, run loop, beta quote manager) and builds a new
	 * manager, so two calls give two separate instances.
	 */
	@Override
	public AccountStatisticsUpdateManager get() {
		return newInstance(doughLoggerFactoryProvider.get(), positionStatisticsUpdaterProvider.get(),
		                   accountOrderStatisticsManagerProvider.get(), appSessionProvider.get(),
		                   quoteServiceProvider.get(), tradeSessionProvider.get(),
		                   selectedAccountsManagerProvider.get(),
		                   runLoopProvider.get(), betaQuoteManagerProvider.get());
	}

	/**
	 * Static entry point that wraps the same nine providers in a new factory; it adds no checks
	 * beyond the constructor's.
	 */
	public static AccountStatisticsUpdateManager_Factory create(Provider<DoughLoggerFactory> doughLoggerFactoryProvider,
	                                                      Provider<PositionStatisticsUpdater2> positionStatisticsUpdaterProvider,
	                                                      Provider<AccountOrderStatisticsManager> accountOrderStatisticsManagerProvider,
	                                                      Provider<AppSession> appSessionProvider,
	                                                      Provider<QuoteService> quoteServiceProvider,
	                                                      Provider<TradeSession> tradeSessionProvider,
	                                                      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
	                                                      Provider<RunLoop> runLoopProvider,
	                                                      Provider<BetaQuoteManager> betaQuoteManagerProvider) {
		return new AccountStatisticsUpdateManager_Factory(doughLoggerFactoryProvider,
		                                            positionStatisticsUpdaterProvider,
		                                            accountOrderStatisticsManagerProvider, appSessionProvider,
		                                            quoteServiceProvider, tradeSessionProvider,
		                                            selectedAccountsManagerProvider,
		                                            runLoopProvider, betaQuoteManagerProvider);
	}

	/**
	 * Builds a manager from values already resolved, with no providers involved; the arguments go
	 * straight to the constructor in the same order.
	 */
	public static AccountStatisticsUpdateManager newInstance(DoughLoggerFactory doughLoggerFactory,
	                                                   PositionStatisticsUpdater2 positionStatisticsUpdater,
	                                                   AccountOrderStatisticsManager accountOrderStatisticsManager,
	                                                   AppSession appSession, QuoteService quoteService,
	                                                   TradeSession tradeSession, SelectedAccountsManager selectedAccountsManager,
	                                                   RunLoop loop, BetaQuoteManager betaQuoteManager) {
		return new AccountStatisticsUpdateManager(doughLoggerFactory, positionStatisticsUpdater,
		                                          accountOrderStatisticsManager, appSession,
		                                          quoteService, tradeSession, selectedAccountsManager,
		                                          loop, betaQuoteManager);
	}
}

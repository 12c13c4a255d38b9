/*
 * Dependency-injection factory for TwAccountService. It holds one provider per constructor
 * dependency and, on each get, pulls a fresh value from every provider and builds a new service
 * through the injected seven-argument constructor. Since that constructor is used, services built
 * here always include closed positions in their positions requests.
 */
package com.cylania.tw.service;

import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class TwAccountService_Factory implements Factory<TwAccountService> {
    /**
     * One provider per dependency, in the constructor's parameter order; none is resolved until
     * get is called.
     */
    private final Provider<RunLoop> runLoopProvider;
    private final Provider<TwHttpClient> httpClientProvider;
    private final Provider<TwOrderStatusService> orderStatusServiceProvider;
    private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;
    private final Provider<TwAmarginationService> amarginationServiceProvider;
    private final Provider<TwComplexOrderStatusService> complexOrderStatusServiceProvider;
    private final Provider<DoughLoggerFactory> doughLoggerFactoryProvider;

    /**
     * Only stores the providers, so building the factory triggers no dependency creation.
     */
    public TwAccountService_Factory(Provider<RunLoop> runLoopProvider, Provider<TwHttpClient> httpClientProvider, Provider<TwOrderStatusService> orderStatusServiceProvider, Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider, Provider<TwAmarginationService> amarginationServiceProvider, Provider<TwComplexOrderStatusService> complexOrderStatusServiceProvider, Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
        this.runLoopProvider = runLoopProvider;
        this.httpClientProvider = httpClientProvider;
        this.orderStatusServiceProvider = orderStatusServiceProvider;
        this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
        this.amarginationServiceProvider = amarginationServiceProvider;
        this.complexOrderStatusServiceProvider = complexOrderStatusServiceProvider;
        this.doughLoggerFactoryProvider = doughLoggerFactoryProvider;
    }

    @Override
    public TwAccountService get() {
        // Arguments are passed in the constructor's order: run loop, HTTP client, order status
        // service, statistics manager, margination service, complex order status service, logger
        // factory. Swapping two of the same type would compile but wire them wrongly.
        return newInstance(runLoopProvider.get(), httpClientProvider.get(), orderStatusServiceProvider.get(), accountStatisticsUpdateManagerProvider.get(), amarginationServiceProvider.get(), complexOrderStatusServiceProvider.get(), doughLoggerFactoryProvider.get());
    }

    /**
     * Static entry point that wraps the given providers in a new factory, equivalent to calling
     * the constructor.
     */
    public static TwAccountService_Factory create(Provider<RunLoop> runLoopProvider,
                                           Provider<TwHttpClient> httpClientProvider,
                                           Provider<TwOrderStatusService> orderStatusServiceProvider,
                                           Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
                                           Provider<TwAmarginationService> amarginationServiceProvider,
                                           Provider<TwComplexOrderStatusService> complexOrderStatusServiceProvider,
                                           Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
        return new TwAccountService_Factory(runLoopProvider, httpClientProvider, orderStatusServiceProvider, accountStatisticsUpdateManagerProvider, amarginationServiceProvider, complexOrderStatusServiceProvider, doughLoggerFactoryProvider);
    }

    /**
     * Builds a service directly from resolved dependencies, bypassing the providers; the
     * includeClosedPositions flag is fixed to true by the constructor it calls.
     */
    public static TwAccountService newInstance(RunLoop runLoop, TwHttpClient httpClient, TwOrderStatusService orderStatusService, AccountStatisticsUpdateManager accountStatisticsUpdateManager, TwAmarginationService amarginationService, TwComplexOrderStatusService complexOrderStatusService, DoughLoggerFactory doughLoggerFactory) {
        return new TwAccountService(runLoop, httpClient, orderStatusService, accountStatisticsUpdateManager, amarginationService, complexOrderStatusService, doughLoggerFactory);
    }
}

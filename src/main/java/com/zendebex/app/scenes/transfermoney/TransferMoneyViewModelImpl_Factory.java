package com.zendebex.app.scenes.transfermoney;

import com.cylania.net.AppSession;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.cashmanagement.CashManagementManager;
import com.cylania.tw.cashmanagement.CashManagementService;
import com.cylania.tw.contentstack.ContentStackService;
import com.cylania.tw.zerohash.ZeroHashService;
import com.zendebex.app.scenes.transfermoney.zerohashwebview.ZeroHashWebViewViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.runloop.RunLoop;

/**
 * Builds a new TransferMoneyViewModelImpl from eleven dependencies. All of them are resolved
 * eagerly on every call to get.
 */
public final class TransferMoneyViewModelImpl_Factory implements Factory {
    /**
     * This is a plain String binding, so the injection graph tells it apart from other strings
     * only by the binding that supplies this provider.
     */
    private final Provider<String> selectedAccountIdProvider;

    private final Provider<TradeSession> tradeSessionProvider;

    private final Provider<TransferMoneyCoordinator> coordinatorProvider;

    private final Provider<ContentStackService> contentStackServiceProvider;

    private final Provider<CashManagementManager> cashManagementManagerProvider;

    private final Provider<CashManagementService> cashManagementServiceProvider;

    private final Provider<AppSession> appSessionProvider;

    private final Provider<RunLoop> runLoopProvider;

    private final Provider<AnalyticsManager> analyticsManagerProvider;

    private final Provider<ZeroHashService> zeroHashServiceProvider;

    private final Provider<ZeroHashWebViewViewModel> zeroHashWebViewViewModelProvider;

    @Override
    public TransferMoneyViewModelImpl get() {
        // Arguments follow the constructor order exactly. Several of them share a type family
        // (services, managers, sessions), so a reorder might compile and still wire the wrong
        // object.
        return TransferMoneyViewModelImpl_Factory.newInstance(this.selectedAccountIdProvider.get(), this.tradeSessionProvider.get(), this.coordinatorProvider.get(), this.contentStackServiceProvider.get(), this.cashManagementManagerProvider.get(), this.cashManagementServiceProvider.get(), this.appSessionProvider.get(), this.runLoopProvider.get(), this.analyticsManagerProvider.get(), this.zeroHashServiceProvider.get(), this.zeroHashWebViewViewModelProvider.get());
    }

    public TransferMoneyViewModelImpl_Factory(Provider<String> selectedAccountIdProvider, Provider<TradeSession> tradeSessionProvider, Provider<TransferMoneyCoordinator> coordinatorProvider, Provider<ContentStackService> contentStackServiceProvider, Provider<CashManagementManager> cashManagementManagerProvider, Provider<CashManagementService> cashManagementServiceProvider, Provider<AppSession> appSessionProvider, Provider<RunLoop> runLoopProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ZeroHashService> zeroHashServiceProvider, Provider<ZeroHashWebViewViewModel> zeroHashWebViewViewModelProvider) {
        this.selectedAccountIdProvider = selectedAccountIdProvider;
        this.tradeSessionProvider = tradeSessionProvider;
        this.coordinatorProvider = coordinatorProvider;
        this.contentStackServiceProvider = contentStackServiceProvider;
        this.cashManagementManagerProvider = cashManagementManagerProvider;
        this.cashManagementServiceProvider = cashManagementServiceProvider;
        this.appSessionProvider = appSessionProvider;
        this.runLoopProvider = runLoopProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.zeroHashServiceProvider = zeroHashServiceProvider;
        this.zeroHashWebViewViewModelProvider = zeroHashWebViewViewModelProvider;
    }

    public static TransferMoneyViewModelImpl_Factory create(Provider<String> provider, Provider<TradeSession> provider1, Provider<TransferMoneyCoordinator> provider2, Provider<ContentStackService> provider3, Provider<CashManagementManager> provider4, Provider<CashManagementService> provider5, Provider<AppSession> provider6, Provider<RunLoop> provider7, Provider<AnalyticsManager> provider8, Provider<ZeroHashService> provider9, Provider<ZeroHashWebViewViewModel> provider10) {
        return new TransferMoneyViewModelImpl_Factory(provider, provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    /**
     * The parameter names (service, service1, service2, manager1, and so on) don't show their
     * roles. Only position ties each one to its constructor slot.
     */
    public static TransferMoneyViewModelImpl newInstance(String s, TradeSession session, TransferMoneyCoordinator coordinator, ContentStackService service, CashManagementManager manager, CashManagementService service1, AppSession session1, RunLoop loop, AnalyticsManager manager1, ZeroHashService service2, ZeroHashWebViewViewModel model) {
        return new TransferMoneyViewModelImpl(s, session, coordinator, service, manager, service1, session1, loop, manager1, service2, model);
    }
}

/*
 * Builds TransferMoneyViewModelImpl objects from eleven providers. They cover the selected account
 * id, the trade session, a coordinator, content, cash management, the app session, the run loop,
 * analytics and the ZeroHash service and web view view model. The constructor only stores the
 * providers. Each get() resolves every one of them and calls newInstance, which passes the values
 * unchanged to the TransferMoneyViewModelImpl constructor, so every call yields a new view model.
 */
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

public final class TransferMoneyViewModelImpl_Factory implements Factory {
    /**
     * The only plain String dependency: the account id handed to the view model. It is resolved
     * again on each get(), so two view models built at different times can receive different ids
     * if the provider's value changes.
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
        // All eleven providers are called left to right in constructor order, starting with the
        // account id and ending with the ZeroHash web view view model. If one provider throws, the
        // later providers are never asked and no view model is built.
        return TransferMoneyViewModelImpl_Factory.newInstance(this.selectedAccountIdProvider.get(), this.tradeSessionProvider.get(), this.coordinatorProvider.get(), this.contentStackServiceProvider.get(), this.cashManagementManagerProvider.get(), this.cashManagementServiceProvider.get(), this.appSessionProvider.get(), this.runLoopProvider.get(), this.analyticsManagerProvider.get(), this.zeroHashServiceProvider.get(), this.zeroHashWebViewViewModelProvider.get());
    }

    /**
     * Only assigns the eleven providers. No dependency is looked up until get() runs, so building
     * this factory has no side effects on the services.
     */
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

    public static TransferMoneyViewModelImpl_Factory create(Provider<String> selectedAccountIdProvider, Provider<TradeSession> tradeSessionProvider, Provider<TransferMoneyCoordinator> coordinatorProvider, Provider<ContentStackService> contentStackServiceProvider, Provider<CashManagementManager> cashManagementManagerProvider, Provider<CashManagementService> cashManagementServiceProvider, Provider<AppSession> appSessionProvider, Provider<RunLoop> runLoopProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ZeroHashService> zeroHashServiceProvider, Provider<ZeroHashWebViewViewModel> zeroHashWebViewViewModelProvider) {
        // A new factory per call, wrapping exactly the providers given. Their order must match the
        // constructor, although every parameter has a distinct type, so a swap would not compile.
        return new TransferMoneyViewModelImpl_Factory(selectedAccountIdProvider, tradeSessionProvider, coordinatorProvider, contentStackServiceProvider, cashManagementManagerProvider, cashManagementServiceProvider, appSessionProvider, runLoopProvider, analyticsManagerProvider, zeroHashServiceProvider, zeroHashWebViewViewModelProvider);
    }

    /**
     * Lets callers that already hold all eleven values build the view model directly. The values
     * are forwarded unchanged in the same order, and the String account id is the only parameter
     * whose type cannot be confused with another here.
     */
    public static TransferMoneyViewModelImpl newInstance(String selectedAccountId, TradeSession tradeSession, TransferMoneyCoordinator coordinator, ContentStackService contentStackService, CashManagementManager cashManagementManager, CashManagementService cashManagementService, AppSession appSession, RunLoop runLoop, AnalyticsManager analyticsManager, ZeroHashService zeroHashService, ZeroHashWebViewViewModel zeroHashWebViewViewModel) {
        return new TransferMoneyViewModelImpl(selectedAccountId, tradeSession, coordinator, contentStackService, cashManagementManager, cashManagementService, appSession, runLoop, analyticsManager, zeroHashService, zeroHashWebViewViewModel);
    }
}

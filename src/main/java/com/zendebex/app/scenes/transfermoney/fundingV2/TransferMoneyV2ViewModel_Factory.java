/*
 * Builds the transfer-money V2 view model from six dependencies: the coordinator, the funding
 * history view model, the web view service, the session, the cash management manager and the run
 * loop. create and the constructor only keep the providers, and nothing is resolved until get. get
 * resolves all six in constructor order and hands them to newInstance, which calls the view model
 * constructor. Because each get resolves again, a second view model may receive a different
 * history view model or coordinator unless those providers are scoped.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2;

import com.cylania.tw.cashmanagement.CashManagementManager;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.WebViewService;
import com.zendebex.app.scenes.transfermoney.fundingV2.viewModels.FundingHistoryViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class TransferMoneyV2ViewModel_Factory implements Factory {
  private final Provider<TransferMoneyV2Coordinator> coordinatorProvider;

  private final Provider<FundingHistoryViewModel> historyViewModelProvider;

  private final Provider<WebViewService> webViewServiceProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<CashManagementManager> cashManagementManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public TransferMoneyV2ViewModel_Factory(
      Provider<TransferMoneyV2Coordinator> coordinatorProvider,
      Provider<FundingHistoryViewModel> historyViewModelProvider,
      Provider<WebViewService> webViewServiceProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<CashManagementManager> cashManagementManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    this.coordinatorProvider = coordinatorProvider;
    this.historyViewModelProvider = historyViewModelProvider;
    this.webViewServiceProvider = webViewServiceProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.cashManagementManagerProvider = cashManagementManagerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  /**
   * Resolution order matches the constructor's parameter order. If one provider throws, the
   * providers after it are not called and no view model is built.
   */
  @Override
  public TransferMoneyV2ViewModel get() {
    return newInstance(coordinatorProvider.get(), historyViewModelProvider.get(), webViewServiceProvider.get(), appTwSessionProvider.get(), cashManagementManagerProvider.get(), runLoopProvider.get());
  }

  public static TransferMoneyV2ViewModel_Factory create(
      Provider<TransferMoneyV2Coordinator> coordinatorProvider,
      Provider<FundingHistoryViewModel> historyViewModelProvider,
      Provider<WebViewService> webViewServiceProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<CashManagementManager> cashManagementManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new TransferMoneyV2ViewModel_Factory(coordinatorProvider, historyViewModelProvider, webViewServiceProvider, appTwSessionProvider, cashManagementManagerProvider, runLoopProvider);
  }

  /**
   * Lets a caller that already holds all six objects build the view model directly, without any
   * providers.
   */
  public static TransferMoneyV2ViewModel newInstance(
      TransferMoneyV2Coordinator coordinator,
      FundingHistoryViewModel historyViewModel, WebViewService webViewService,
      AppTwSession appTwSession, CashManagementManager cashManagementManager, RunLoop runLoop) {
    return new TransferMoneyV2ViewModel(coordinator, historyViewModel, webViewService, appTwSession, cashManagementManager, runLoop);
  }
}

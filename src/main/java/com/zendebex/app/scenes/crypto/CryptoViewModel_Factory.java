/*
 * Builds the top-level crypto view model from nine providers: the header, news, crypto list,
 * futures list, ETF list and portfolio view models, analytics, the hosting activity and the home
 * coordinator. The constructor and create() only keep the providers. get() resolves eight of them
 * and passes the activity provider itself, unresolved, through newInstance into the view model
 * constructor. Because the nested view models come from providers, each get() also asks those
 * providers for child view models, fresh or shared as they decide.
 */
package com.zendebex.app.scenes.crypto;

import androidx.appcompat.app.AppCompatActivity;

import com.zendebex.app.scenes.crypto.lists.CryptoListViewModel;
import com.zendebex.app.scenes.crypto.lists.ETFListViewModel;
import com.zendebex.app.scenes.crypto.lists.FuturesListViewModel;
import com.zendebex.app.scenes.crypto.news.CryptoNewsViewModel;
import com.zendebex.app.scenes.home.HomeCoordinator;
import com.zendebex.app.scenes.home.HomeHeaderViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;

public final class CryptoViewModel_Factory implements Factory {
  private final Provider<HomeHeaderViewModel> headerViewModelProvider;

  private final Provider<CryptoNewsViewModel> cryptoNewsViewModelProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<CryptoListViewModel> cryptoListViewModelProvider;

  private final Provider<FuturesListViewModel> futuresListViewModelProvider;

  private final Provider<ETFListViewModel> etfListViewModelProvider;

  private final Provider<CryptoPortfolioViewModel> cryptoPortfolioViewModelProvider;

  /**
   * This provider is kept and never resolved by this class. The activity is obtained only if and
   * when the receiving view model asks the provider, not when the factory or view model is built.
   */
  private final Provider<AppCompatActivity> appActivityProvider;

  private final Provider<HomeCoordinator> coordinatorProvider;

  public CryptoViewModel_Factory(Provider<HomeHeaderViewModel> headerViewModelProvider,
      Provider<CryptoNewsViewModel> cryptoNewsViewModelProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CryptoListViewModel> cryptoListViewModelProvider,
      Provider<FuturesListViewModel> futuresListViewModelProvider,
      Provider<ETFListViewModel> etfListViewModelProvider,
      Provider<CryptoPortfolioViewModel> cryptoPortfolioViewModelProvider,
      Provider<AppCompatActivity> appActivityProvider,
      Provider<HomeCoordinator> coordinatorProvider) {
    this.headerViewModelProvider = headerViewModelProvider;
    this.cryptoNewsViewModelProvider = cryptoNewsViewModelProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.cryptoListViewModelProvider = cryptoListViewModelProvider;
    this.futuresListViewModelProvider = futuresListViewModelProvider;
    this.etfListViewModelProvider = etfListViewModelProvider;
    this.cryptoPortfolioViewModelProvider = cryptoPortfolioViewModelProvider;
    this.appActivityProvider = appActivityProvider;
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public CryptoViewModel get() {
    // Providers are queried left to right in parameter order, and a provider that throws stops
    // construction before the later ones are queried, so no view model is created.
    // appActivityProvider is passed as is, without get(), to match newInstance's Provider
    // parameter.
    return newInstance(headerViewModelProvider.get(), cryptoNewsViewModelProvider.get(), analyticsManagerProvider.get(), cryptoListViewModelProvider.get(), futuresListViewModelProvider.get(), etfListViewModelProvider.get(), cryptoPortfolioViewModelProvider.get(), appActivityProvider, coordinatorProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it performs no lookups.
   */
  public static CryptoViewModel_Factory create(Provider<HomeHeaderViewModel> headerViewModelProvider,
      Provider<CryptoNewsViewModel> cryptoNewsViewModelProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CryptoListViewModel> cryptoListViewModelProvider,
      Provider<FuturesListViewModel> futuresListViewModelProvider,
      Provider<ETFListViewModel> etfListViewModelProvider,
      Provider<CryptoPortfolioViewModel> cryptoPortfolioViewModelProvider,
      Provider<AppCompatActivity> appActivityProvider,
      Provider<HomeCoordinator> coordinatorProvider) {
    return new CryptoViewModel_Factory(headerViewModelProvider, cryptoNewsViewModelProvider, analyticsManagerProvider, cryptoListViewModelProvider, futuresListViewModelProvider, etfListViewModelProvider, cryptoPortfolioViewModelProvider, appActivityProvider, coordinatorProvider);
  }

  /**
   * Unlike the other parameters, the activity arrives as a Provider, so callers using newInstance
   * directly must wrap the activity rather than pass it.
   */
  public static CryptoViewModel newInstance(HomeHeaderViewModel headerViewModel,
      CryptoNewsViewModel cryptoNewsViewModel, AnalyticsManager analyticsManager,
      CryptoListViewModel cryptoListViewModel, FuturesListViewModel futuresListViewModel,
      ETFListViewModel etfListViewModel, CryptoPortfolioViewModel cryptoPortfolioViewModel,
      Provider<AppCompatActivity> appActivityProvider, HomeCoordinator coordinator) {
    return new CryptoViewModel(headerViewModel, cryptoNewsViewModel, analyticsManager, cryptoListViewModel, futuresListViewModel, etfListViewModel, cryptoPortfolioViewModel, appActivityProvider, coordinator);
  }
}

/*
 * Builds CryptoNewsViewModel instances for Dagger from three providers: a news service, the crypto
 * instruments manager and the home coordinator. The injector keeps the factory returned by create
 * and calls get whenever it needs a view model. get asks each provider for a value once per call,
 * in constructor order, and hands the three results to newInstance.
 */
package com.zendebex.app.scenes.crypto.news;

import com.cylania.tw.refinitiv.RefinitivNewsService;
import com.zendebex.app.scenes.home.HomeCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.CryptoInstrumentsManager;

public final class CryptoNewsViewModel_Factory implements Factory<CryptoNewsViewModel> {
  private final Provider<RefinitivNewsService> newsServiceProvider;

  private final Provider<CryptoInstrumentsManager> cryptoInstrumentsManagerProvider;

  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  public CryptoNewsViewModel_Factory(Provider<RefinitivNewsService> newsServiceProvider,
      Provider<CryptoInstrumentsManager> cryptoInstrumentsManagerProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider) {
    this.newsServiceProvider = newsServiceProvider;
    this.cryptoInstrumentsManagerProvider = cryptoInstrumentsManagerProvider;
    this.homeCoordinatorProvider = homeCoordinatorProvider;
  }

  @Override
  public CryptoNewsViewModel get() {
    // Each call asks every provider again, so whether two view models share a dependency is
    // decided by how that provider is scoped, not by this factory.
    return newInstance(newsServiceProvider.get(), cryptoInstrumentsManagerProvider.get(), homeCoordinatorProvider.get());
  }

  public static CryptoNewsViewModel_Factory create(
      Provider<RefinitivNewsService> newsServiceProvider,
      Provider<CryptoInstrumentsManager> cryptoInstrumentsManagerProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider) {
    return new CryptoNewsViewModel_Factory(newsServiceProvider, cryptoInstrumentsManagerProvider, homeCoordinatorProvider);
  }

  /**
   * Takes values that are already resolved, so the view model can be built without any provider.
   */
  public static CryptoNewsViewModel newInstance(RefinitivNewsService newsService,
      CryptoInstrumentsManager cryptoInstrumentsManager, HomeCoordinator homeCoordinator) {
    return new CryptoNewsViewModel(newsService, cryptoInstrumentsManager, homeCoordinator);
  }
}

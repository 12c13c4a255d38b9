/*
 * Builds TradeCoordinatorImpl objects, but it does not resolve every dependency up front. The
 * activity and fragment manager providers are passed through unresolved. The home coordinator
 * provider is wrapped in a Lazy. Only the other five dependencies are resolved with get(). As a
 * result the coordinator itself decides when the activity, fragment manager and home coordinator
 * are obtained. create() mirrors the constructor. newInstance accepts the same mix of two
 * providers, one Lazy and five plain values.
 */
package com.zendebex.app.scenes.trade;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.cylania.tw.contentstack.ContentStackService;
import com.cylania.tw.net.AppTwSession;
import com.zendebex.app.scenes.columnconfig.ColumnConfigCoordinator;
import com.zendebex.app.scenes.home.HomeCoordinator;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.position.SelectedPositionsManager;

public final class TradeCoordinatorImpl_Factory implements Factory<TradeCoordinatorImpl> {
  /**
   * Never called by this factory. The coordinator receives the provider itself and resolves an
   * activity each time it calls get(), so it can see whatever the binding supplies at that moment.
   */
  private final Provider<AppCompatActivity> appActivityProvider;

  /**
   * Handled like the activity provider: passed through unresolved and queried by the coordinator
   * when it needs a fragment manager.
   */
  private final Provider<FragmentManager> supportFragmentManagerProvider;

  /**
   * Read only through DoubleCheck.lazy in get(). This factory never calls get() on it directly, so
   * no HomeCoordinator is built while the trade coordinator is being constructed.
   */
  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  private final Provider<ColumnConfigCoordinator> columnConfigCoordinatorProvider;

  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  private final Provider<ContentStackService> contentStackServiceProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  public TradeCoordinatorImpl_Factory(Provider<AppCompatActivity> appActivityProvider,
      Provider<FragmentManager> supportFragmentManagerProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<ColumnConfigCoordinator> columnConfigCoordinatorProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<ContentStackService> contentStackServiceProvider,
      Provider<AppTwSession> appTwSessionProvider) {
    // Only stores the references; even the five eagerly used providers are not queried until
    // get().
    this.appActivityProvider = appActivityProvider;
    this.supportFragmentManagerProvider = supportFragmentManagerProvider;
    this.homeCoordinatorProvider = homeCoordinatorProvider;
    this.columnConfigCoordinatorProvider = columnConfigCoordinatorProvider;
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
    this.contentStackServiceProvider = contentStackServiceProvider;
    this.appTwSessionProvider = appTwSessionProvider;
  }

  @Override
  public TradeCoordinatorImpl get() {
    // DoubleCheck.lazy makes the first get() on the Lazy resolve the HomeCoordinator, and later
    // calls return that same object. A new Lazy is created on every call here, so each
    // TradeCoordinatorImpl gets its own cache. The five eager arguments are evaluated left to
    // right, column config coordinator first and session last.
    return newInstance(appActivityProvider, supportFragmentManagerProvider, DoubleCheck.lazy(homeCoordinatorProvider), columnConfigCoordinatorProvider.get(), bracketOrderEntryManagerProvider.get(), selectedPositionsManagerProvider.get(), contentStackServiceProvider.get(), appTwSessionProvider.get());
  }

  public static TradeCoordinatorImpl_Factory create(
      Provider<AppCompatActivity> appActivityProvider,
      Provider<FragmentManager> supportFragmentManagerProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<ColumnConfigCoordinator> columnConfigCoordinatorProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<ContentStackService> contentStackServiceProvider,
      Provider<AppTwSession> appTwSessionProvider) {
    // Same result as the constructor with these eight providers.
    return new TradeCoordinatorImpl_Factory(appActivityProvider, supportFragmentManagerProvider, homeCoordinatorProvider, columnConfigCoordinatorProvider, bracketOrderEntryManagerProvider, selectedPositionsManagerProvider, contentStackServiceProvider, appTwSessionProvider);
  }

  /**
   * A caller must pass providers for the activity and fragment manager and a Lazy for the home
   * coordinator. If the Lazy passed in has already been resolved, the coordinator reuses that
   * HomeCoordinator.
   */
  public static TradeCoordinatorImpl newInstance(Provider<AppCompatActivity> appActivityProvider,
      Provider<FragmentManager> supportFragmentManagerProvider,
      Lazy<HomeCoordinator> homeCoordinatorLazy,
      ColumnConfigCoordinator columnConfigCoordinator,
      BracketOrderEntryManager bracketOrderEntryManager,
      SelectedPositionsManager selectedPositionsManager, ContentStackService contentStackService,
      AppTwSession appTwSession) {
    return new TradeCoordinatorImpl(appActivityProvider, supportFragmentManagerProvider, homeCoordinatorLazy, columnConfigCoordinator, bracketOrderEntryManager, selectedPositionsManager, contentStackService, appTwSession);
  }
}

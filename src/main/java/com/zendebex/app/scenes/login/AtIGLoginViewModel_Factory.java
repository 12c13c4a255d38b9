/*
 * Creates AtIGLoginViewModel instances from three providers: a coordinator over
 * AtIGAuthCoordinator routes, the OAuth manager and the analytics manager. get resolves all three
 * in that order and calls newInstance, which invokes the constructor. Nothing is cached, so each
 * get yields a new view model.
 */
package com.zendebex.app.scenes.login;

import com.zendebex.app.navigation.BaseCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.mobile.AtIGOAuthManager;

public final class AtIGLoginViewModel_Factory implements Factory<AtIGLoginViewModel> {
  private final Provider<BaseCoordinator<AtIGAuthCoordinator.Route>> coordinatorProvider;

  private final Provider<AtIGOAuthManager> atIGOAuthManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AtIGLoginViewModel_Factory(
      Provider<BaseCoordinator<AtIGAuthCoordinator.Route>> coordinatorProvider,
      Provider<AtIGOAuthManager> atIGOAuthManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.coordinatorProvider = coordinatorProvider;
    this.atIGOAuthManagerProvider = atIGOAuthManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public AtIGLoginViewModel get() {
    // Providers are resolved on each get. A view model built later therefore receives whatever
    // instance the provider returns at that time. If a provider throws, no view model is created.
    return newInstance(coordinatorProvider.get(), atIGOAuthManagerProvider.get(), analyticsManagerProvider.get());
  }

  public static AtIGLoginViewModel_Factory create(
      Provider<BaseCoordinator<AtIGAuthCoordinator.Route>> coordinatorProvider,
      Provider<AtIGOAuthManager> atIGOAuthManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AtIGLoginViewModel_Factory(coordinatorProvider, atIGOAuthManagerProvider, analyticsManagerProvider);
  }

  /**
   * The parameter order must match the view model constructor. Because the three types all differ,
   * a swapped argument fails to compile instead of being passed to the wrong parameter.
   */
  public static AtIGLoginViewModel newInstance(
      BaseCoordinator<AtIGAuthCoordinator.Route> coordinator, AtIGOAuthManager atIGOAuthManager,
      AnalyticsManager analyticsManager) {
    return new AtIGLoginViewModel(coordinator, atIGOAuthManager, analyticsManager);
  }
}

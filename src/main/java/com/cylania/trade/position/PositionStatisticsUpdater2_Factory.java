/*
 * Supplies PositionStatisticsUpdater2 instances for Dagger. get() pulls a PortfolioPopService and
 * an AppSession from the two providers and passes them to the constructor. The static create and
 * newInstance methods offer the same construction without holding a factory instance.
 */
package com.cylania.trade.position;

import com.cylania.net.AppSession;
import com.cylania.pop.PortfolioPopService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PositionStatisticsUpdater2_Factory implements Factory<PositionStatisticsUpdater2> {
  private final Provider<PortfolioPopService> portfolioPopServiceProvider;

  private final Provider<AppSession> appSessionProvider;

  public PositionStatisticsUpdater2_Factory(Provider<PortfolioPopService> portfolioPopServiceProvider,
      Provider<AppSession> appSessionProvider) {
    this.portfolioPopServiceProvider = portfolioPopServiceProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public PositionStatisticsUpdater2 get() {
    // The providers are asked again on each call; whether the same services come back depends on
    // their bindings.
    return newInstance(portfolioPopServiceProvider.get(), appSessionProvider.get());
  }

  public static PositionStatisticsUpdater2_Factory create(
      Provider<PortfolioPopService> portfolioPopServiceProvider,
      Provider<AppSession> appSessionProvider) {
    return new PositionStatisticsUpdater2_Factory(portfolioPopServiceProvider, appSessionProvider);
  }

  public static PositionStatisticsUpdater2 newInstance(PortfolioPopService portfolioPopService,
      AppSession appSession) {
    return new PositionStatisticsUpdater2(portfolioPopService, appSession);
  }
}

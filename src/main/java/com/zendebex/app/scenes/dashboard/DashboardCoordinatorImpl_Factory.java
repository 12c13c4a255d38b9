/*
 * Builds DashboardCoordinatorImpl for Dagger from an activity provider and a home coordinator
 * provider. get resolves only the home coordinator. It passes the activity Provider itself through
 * newInstance into the constructor, so the coordinator decides when, and how often, to fetch the
 * activity.
 */
package com.zendebex.app.scenes.dashboard;

import androidx.appcompat.app.AppCompatActivity;

import com.zendebex.app.scenes.home.HomeCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardCoordinatorImpl_Factory implements Factory<DashboardCoordinatorImpl> {
  private final Provider<AppCompatActivity> appActivityProvider;

  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  public DashboardCoordinatorImpl_Factory(Provider<AppCompatActivity> appActivityProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider) {
    this.appActivityProvider = appActivityProvider;
    this.homeCoordinatorProvider = homeCoordinatorProvider;
  }

  @Override
  public DashboardCoordinatorImpl get() {
    // appActivityProvider is passed through unresolved. Calling get on it here would move the
    // activity lookup to construction time.
    return newInstance(appActivityProvider, homeCoordinatorProvider.get());
  }

  public static DashboardCoordinatorImpl_Factory create(
      Provider<AppCompatActivity> appActivityProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider) {
    return new DashboardCoordinatorImpl_Factory(appActivityProvider, homeCoordinatorProvider);
  }

  public static DashboardCoordinatorImpl newInstance(
      Provider<AppCompatActivity> appActivityProvider, HomeCoordinator homeCoordinator) {
    return new DashboardCoordinatorImpl(appActivityProvider, homeCoordinator);
  }
}

/*
 * Supplies SearchCoordinatorImpl objects from providers for the AppCompatActivity, HomeViewModel
 * and HomeCoordinator. get resolves the view model and coordinator at once but forwards the
 * activity provider itself, so the coordinator receives a Provider and can obtain the activity
 * later rather than at construction.
 */
package com.zendebex.app.scenes.search;

import androidx.appcompat.app.AppCompatActivity;

import com.zendebex.app.scenes.home.HomeCoordinator;
import com.zendebex.app.scenes.home.HomeViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchCoordinatorImpl_Factory implements Factory {
  private final Provider<AppCompatActivity> appActivityProvider;

  private final Provider<HomeViewModel> homeViewModelProvider;

  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  public SearchCoordinatorImpl_Factory(Provider<AppCompatActivity> appActivityProvider,
      Provider<HomeViewModel> homeViewModelProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider) {
    this.appActivityProvider = appActivityProvider;
    this.homeViewModelProvider = homeViewModelProvider;
    this.homeCoordinatorProvider = homeCoordinatorProvider;
  }

  @Override
  public SearchCoordinatorImpl get() {
    // appActivityProvider is passed without calling get, so no activity is looked up when the
    // coordinator is built; newInstance and the constructor both take the Provider type.
    return newInstance(appActivityProvider, homeViewModelProvider.get(), homeCoordinatorProvider.get());
  }

  public static SearchCoordinatorImpl_Factory create(
      Provider<AppCompatActivity> appActivityProvider, Provider<HomeViewModel> homeViewModelProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider) {
    return new SearchCoordinatorImpl_Factory(appActivityProvider, homeViewModelProvider, homeCoordinatorProvider);
  }

  public static SearchCoordinatorImpl newInstance(Provider<AppCompatActivity> appActivityProvider,
      HomeViewModel homeViewModel, HomeCoordinator homeCoordinator) {
    return new SearchCoordinatorImpl(appActivityProvider, homeViewModel, homeCoordinator);
  }
}

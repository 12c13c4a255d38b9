/*
 * Creates a UserActivityHeaderViewModel around a HomeHeaderViewModel obtained from a provider.
 */
package com.zendebex.app.scenes.useractivity;

import com.zendebex.app.scenes.home.HomeHeaderViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserActivityHeaderViewModel_Factory implements Factory {
  private final Provider<HomeHeaderViewModel> commonHeaderViewModelProvider;

  public UserActivityHeaderViewModel_Factory(
      Provider<HomeHeaderViewModel> commonHeaderViewModelProvider) {
    this.commonHeaderViewModelProvider = commonHeaderViewModelProvider;
  }

  @Override
  public UserActivityHeaderViewModel get() {
    return newInstance(commonHeaderViewModelProvider.get());
  }

  public static UserActivityHeaderViewModel_Factory create(
      Provider<HomeHeaderViewModel> commonHeaderViewModelProvider) {
    return new UserActivityHeaderViewModel_Factory(commonHeaderViewModelProvider);
  }

  public static UserActivityHeaderViewModel newInstance(HomeHeaderViewModel commonHeaderViewModel) {
    return new UserActivityHeaderViewModel(commonHeaderViewModel);
  }
}

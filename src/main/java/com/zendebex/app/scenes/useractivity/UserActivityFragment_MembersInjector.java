/*
 * Injects a UserActivityFragment's header view model and view model factory. injectMembers takes
 * one value from each provider and passes it to the matching static setter, which assigns the
 * fragment's package-visible field directly.
 */
package com.zendebex.app.scenes.useractivity;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserActivityFragment_MembersInjector implements MembersInjector<UserActivityFragment> {
  private final Provider<UserActivityHeaderViewModel> headerViewModelProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public UserActivityFragment_MembersInjector(
      Provider<UserActivityHeaderViewModel> headerViewModelProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.headerViewModelProvider = headerViewModelProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UserActivityFragment> create(
      Provider<UserActivityHeaderViewModel> headerViewModelProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new UserActivityFragment_MembersInjector(headerViewModelProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UserActivityFragment instance) {
    injectHeaderViewModel(instance, headerViewModelProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectHeaderViewModel(UserActivityFragment instance,
      UserActivityHeaderViewModel headerViewModel) {
    instance.headerViewModel = headerViewModel;
  }

  public static void injectViewModelFactory(UserActivityFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

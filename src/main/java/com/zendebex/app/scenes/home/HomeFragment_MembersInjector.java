/*
 * Injects a HomeFragment's view model and home coordinator from two providers. injectMembers reads
 * the view model provider first and the coordinator provider second, writing each through its own
 * static setter. Either setter can also be called on its own with a ready value.
 */
package com.zendebex.app.scenes.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomeViewModel> viewModelProvider;

  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  public HomeFragment_MembersInjector(Provider<HomeViewModel> viewModelProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.homeCoordinatorProvider = homeCoordinatorProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<HomeViewModel> viewModelProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider) {
    return new HomeFragment_MembersInjector(viewModelProvider, homeCoordinatorProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Values are read at injection time, not when the injector is created, so each injected
    // fragment gets whatever the providers return at that moment.
    injectViewModel(instance, viewModelProvider.get());
    injectHomeCoordinator(instance, homeCoordinatorProvider.get());
  }

  public static void injectHomeCoordinator(HomeFragment instance,
      HomeCoordinator homeCoordinator) {
    // Plain field write; homeCoordinator, like viewModel below, must stay accessible from this
    // package.
    instance.homeCoordinator = homeCoordinator;
  }

  public static void injectViewModel(HomeFragment instance, HomeViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}

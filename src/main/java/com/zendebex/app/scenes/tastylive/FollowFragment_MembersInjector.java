/*
 * Fills the controller and headerViewModel fields of a FollowFragment that has already been
 * constructed. injectMembers reads each provider once and hands the value to the matching static
 * setter, which writes the field directly.
 */
package com.zendebex.app.scenes.tastylive;

import com.zendebex.app.scenes.home.HomeHeaderViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowFragment_MembersInjector implements MembersInjector<FollowFragment> {
  private final Provider<FollowController> controllerProvider;

  private final Provider<HomeHeaderViewModel> headerViewModelProvider;

  public FollowFragment_MembersInjector(Provider<FollowController> controllerProvider,
      Provider<HomeHeaderViewModel> headerViewModelProvider) {
    this.controllerProvider = controllerProvider;
    this.headerViewModelProvider = headerViewModelProvider;
  }

  public static MembersInjector<FollowFragment> create(
      Provider<FollowController> controllerProvider,
      Provider<HomeHeaderViewModel> headerViewModelProvider) {
    return new FollowFragment_MembersInjector(controllerProvider, headerViewModelProvider);
  }

  @Override
  public void injectMembers(FollowFragment instance) {
    // The controller is set before the header view model. A repeated call replaces both references
    // with fresh provider results.
    injectController(instance, controllerProvider.get());
    injectHeaderViewModel(instance, headerViewModelProvider.get());
  }

  public static void injectController(FollowFragment instance, FollowController controller) {
    // A direct field write, so this field on FollowFragment must not be private.
    instance.controller = controller;
  }

  public static void injectHeaderViewModel(FollowFragment instance,
      HomeHeaderViewModel headerViewModel) {
    instance.headerViewModel = headerViewModel;
  }
}

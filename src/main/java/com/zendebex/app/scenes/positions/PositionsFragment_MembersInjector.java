/*
 * Injects a PositionsController and a HomeHeaderViewModel into an existing PositionsFragment by
 * direct field assignment. injectMembers resolves both providers on each call and writes the
 * controller first, then the header view model. The static inject methods allow either field to be
 * set on its own.
 */
package com.zendebex.app.scenes.positions;

import com.zendebex.app.scenes.home.HomeHeaderViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PositionsFragment_MembersInjector
    implements MembersInjector<PositionsFragment> {
  private final Provider<PositionsController> controllerProvider;

  private final Provider<HomeHeaderViewModel> headerViewModelProvider;

  public PositionsFragment_MembersInjector(
      Provider<PositionsController> controllerProvider,
      Provider<HomeHeaderViewModel> headerViewModelProvider) {
    this.controllerProvider = controllerProvider;
    this.headerViewModelProvider = headerViewModelProvider;
  }

  public static MembersInjector<PositionsFragment> create(
      Provider<PositionsController> controllerProvider,
      Provider<HomeHeaderViewModel> headerViewModelProvider) {
    return new PositionsFragment_MembersInjector(controllerProvider, headerViewModelProvider);
  }

  @Override
  public void injectMembers(PositionsFragment instance) {
    // These are two separate writes. If the header view model provider throws, the controller has
    // already been assigned and the header field keeps its previous value.
    injectController(instance, controllerProvider.get());
    injectHeaderViewModel(instance, headerViewModelProvider.get());
  }

  public static void injectController(
      PositionsFragment instance, PositionsController controller) {
    instance.controller = controller;
  }

  public static void injectHeaderViewModel(
      PositionsFragment instance, HomeHeaderViewModel headerViewModel) {
    // Overwrites any earlier value; the headerViewModel field must not be private, since this
    // class assigns it directly.
    instance.headerViewModel = headerViewModel;
  }
}

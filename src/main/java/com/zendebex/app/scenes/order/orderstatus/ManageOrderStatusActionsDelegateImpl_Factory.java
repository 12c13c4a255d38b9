/*
 * Creates ManageOrderStatusActionsDelegateImpl objects for Dagger from a ComplexOrderCoordinator,
 * a HomeCoordinator and an AppProgressDialogViewModel. The three providers are stored at
 * construction. Each get() resolves all three and passes them to newInstance, which calls the
 * constructor, so every call returns a new delegate. The static create and newInstance methods let
 * wiring code build the factory from providers, or the delegate from ready values, without an
 * existing factory.
 */
package com.zendebex.app.scenes.order.orderstatus;

import com.zendebex.app.AppProgressDialogViewModel;
import com.zendebex.app.scenes.home.HomeCoordinator;
import com.zendebex.app.scenes.order.viewComplex.ComplexOrderCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageOrderStatusActionsDelegateImpl_Factory implements Factory {
  private final Provider<ComplexOrderCoordinator> complexOrderCoordinatorProvider;

  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  private final Provider<AppProgressDialogViewModel> appProgressDialogViewModelProvider;

  public ManageOrderStatusActionsDelegateImpl_Factory(
      Provider<ComplexOrderCoordinator> complexOrderCoordinatorProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<AppProgressDialogViewModel> appProgressDialogViewModelProvider) {
    this.complexOrderCoordinatorProvider = complexOrderCoordinatorProvider;
    this.homeCoordinatorProvider = homeCoordinatorProvider;
    this.appProgressDialogViewModelProvider = appProgressDialogViewModelProvider;
  }

  @Override
  public ManageOrderStatusActionsDelegateImpl get() {
    // Providers are resolved left to right in constructor order; if one throws, the later ones are
    // not called and no delegate is built.
    return newInstance(complexOrderCoordinatorProvider.get(), homeCoordinatorProvider.get(), appProgressDialogViewModelProvider.get());
  }

  public static ManageOrderStatusActionsDelegateImpl_Factory create(
      Provider<ComplexOrderCoordinator> complexOrderCoordinatorProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<AppProgressDialogViewModel> appProgressDialogViewModelProvider) {
    return new ManageOrderStatusActionsDelegateImpl_Factory(complexOrderCoordinatorProvider, homeCoordinatorProvider, appProgressDialogViewModelProvider);
  }

  public static ManageOrderStatusActionsDelegateImpl newInstance(
      ComplexOrderCoordinator complexOrderCoordinator, HomeCoordinator homeCoordinator,
      AppProgressDialogViewModel appProgressDialogViewModel) {
    return new ManageOrderStatusActionsDelegateImpl(complexOrderCoordinator, homeCoordinator, appProgressDialogViewModel);
  }
}

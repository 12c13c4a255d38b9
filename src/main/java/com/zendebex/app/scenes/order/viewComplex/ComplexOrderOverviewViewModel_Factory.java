/*
 * Creates ComplexOrderOverviewViewModel objects for Dagger from two providers: one for the
 * order-status actions delegate and one for the complex-order coordinator. get() resolves both
 * providers and passes the results through the static newInstance. Code that already holds both
 * instances can call newInstance directly without providers.
 */
package com.zendebex.app.scenes.order.viewComplex;

import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusActionsDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComplexOrderOverviewViewModel_Factory
    implements Factory<ComplexOrderOverviewViewModel> {
  private final Provider<ManageOrderStatusActionsDelegate>
      manageOrderStatusActionsDelegateProvider;

  private final Provider<ComplexOrderCoordinator> complexOrderCoordinatorProvider;

  public ComplexOrderOverviewViewModel_Factory(
      Provider<ManageOrderStatusActionsDelegate> manageOrderStatusActionsDelegateProvider,
      Provider<ComplexOrderCoordinator> complexOrderCoordinatorProvider) {
    this.manageOrderStatusActionsDelegateProvider = manageOrderStatusActionsDelegateProvider;
    this.complexOrderCoordinatorProvider = complexOrderCoordinatorProvider;
  }

  @Override
  public ComplexOrderOverviewViewModel get() {
    // Both providers are resolved on every call, in the constructor's parameter order. Each view
    // model therefore gets whatever the providers return at that moment, and every call builds a
    // new view model.
    return newInstance(
        manageOrderStatusActionsDelegateProvider.get(), complexOrderCoordinatorProvider.get());
  }

  public static ComplexOrderOverviewViewModel_Factory create(
      Provider<ManageOrderStatusActionsDelegate> manageOrderStatusActionsDelegateProvider,
      Provider<ComplexOrderCoordinator> complexOrderCoordinatorProvider) {
    return new ComplexOrderOverviewViewModel_Factory(
        manageOrderStatusActionsDelegateProvider, complexOrderCoordinatorProvider);
  }

  public static ComplexOrderOverviewViewModel newInstance(
      ManageOrderStatusActionsDelegate manageOrderStatusActionsDelegate,
      ComplexOrderCoordinator complexOrderCoordinator) {
    return new ComplexOrderOverviewViewModel(
        manageOrderStatusActionsDelegate, complexOrderCoordinator);
  }
}

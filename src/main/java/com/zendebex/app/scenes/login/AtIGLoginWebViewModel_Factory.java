/*
 * Produces AtIGLoginWebViewModel instances for Dagger from three providers: the OAuth manager, the
 * progress dialog view model and a coordinator over AtIGAuthCoordinator routes. The constructor
 * and create only store the providers, so no dependency is touched until get runs. Each get
 * resolves all three once and passes them unchanged to the view model constructor through
 * newInstance.
 */
package com.zendebex.app.scenes.login;

import com.zendebex.app.AppProgressDialogViewModel;
import com.zendebex.app.navigation.BaseCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.AtIGOAuthManager;

public final class AtIGLoginWebViewModel_Factory implements Factory<AtIGLoginWebViewModel> {
  private final Provider<AtIGOAuthManager> atIGOAuthManagerProvider;

  private final Provider<AppProgressDialogViewModel> appProgressDialogViewModelProvider;

  private final Provider<BaseCoordinator<AtIGAuthCoordinator.Route>> coordinatorProvider;

  public AtIGLoginWebViewModel_Factory(Provider<AtIGOAuthManager> atIGOAuthManagerProvider,
      Provider<AppProgressDialogViewModel> appProgressDialogViewModelProvider,
      Provider<BaseCoordinator<AtIGAuthCoordinator.Route>> coordinatorProvider) {
    this.atIGOAuthManagerProvider = atIGOAuthManagerProvider;
    this.appProgressDialogViewModelProvider = appProgressDialogViewModelProvider;
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public AtIGLoginWebViewModel get() {
    // Resolution order is OAuth manager, then progress dialog view model, then coordinator. A
    // provider that throws ends the call before the view model is constructed.
    return newInstance(atIGOAuthManagerProvider.get(), appProgressDialogViewModelProvider.get(), coordinatorProvider.get());
  }

  public static AtIGLoginWebViewModel_Factory create(
      Provider<AtIGOAuthManager> atIGOAuthManagerProvider,
      Provider<AppProgressDialogViewModel> appProgressDialogViewModelProvider,
      Provider<BaseCoordinator<AtIGAuthCoordinator.Route>> coordinatorProvider) {
    return new AtIGLoginWebViewModel_Factory(atIGOAuthManagerProvider, appProgressDialogViewModelProvider, coordinatorProvider);
  }

  /**
   * The argument order differs from AtIGLoginViewModel_Factory, which takes the coordinator first.
   * Keep this order aligned with this view model's own constructor.
   */
  public static AtIGLoginWebViewModel newInstance(AtIGOAuthManager atIGOAuthManager,
      AppProgressDialogViewModel appProgressDialogViewModel,
      BaseCoordinator<AtIGAuthCoordinator.Route> coordinator) {
    return new AtIGLoginWebViewModel(atIGOAuthManager, appProgressDialogViewModel, coordinator);
  }
}

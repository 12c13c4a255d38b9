/*
 * Dagger factory for AppActivityViewModel, which needs the Application, an AppCoordinator and an
 * AppModel. create only stores the three providers. Each get() pulls one value from each provider
 * in that order and passes them to newInstance, which builds a new view model every time.
 * newInstance can also be called directly with ready-made dependencies.
 */
package com.zendebex.app.view;

import android.app.Application;

import com.zendebex.app.AppCoordinator;
import com.zendebex.app.AppModel;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppActivityViewModel_Factory implements Factory<AppActivityViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<AppCoordinator> appCoordinatorProvider;

  private final Provider<AppModel> appModelProvider;

  public AppActivityViewModel_Factory(Provider<Application> appProvider,
      Provider<AppCoordinator> appCoordinatorProvider, Provider<AppModel> appModelProvider) {
    this.appProvider = appProvider;
    this.appCoordinatorProvider = appCoordinatorProvider;
    this.appModelProvider = appModelProvider;
  }

  @Override
  public AppActivityViewModel get() {
    // Provider order matches the view model's constructor arguments.
    return newInstance(appProvider.get(), appCoordinatorProvider.get(), appModelProvider.get());
  }

  public static AppActivityViewModel_Factory create(Provider<Application> appProvider,
      Provider<AppCoordinator> appCoordinatorProvider, Provider<AppModel> appModelProvider) {
    return new AppActivityViewModel_Factory(appProvider, appCoordinatorProvider, appModelProvider);
  }

  public static AppActivityViewModel newInstance(Application app, AppCoordinator appCoordinator,
      AppModel appModel) {
    return new AppActivityViewModel(app, appCoordinator, appModel);
  }
}

/*
 * Builds LaunchExperienceViewModel instances for Dagger. The constructor and create only keep four
 * providers. Each get resolves three of them and passes those values, plus the unresolved activity
 * provider, to newInstance, which calls the view model constructor. Nothing is cached here, so
 * each get returns a new view model, and any sharing of dependencies is decided by the providers.
 */
package com.zendebex.app.scenes.launchexperience;

import androidx.appcompat.app.AppCompatActivity;

import com.cylania.tw.contentstack.ContentStackService;
import com.zendebex.app.AppCoordinator;
import com.zendebex.app.navigation.BaseCoordinator;
import com.zendebex.app.scenes.login.AuthCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchExperienceViewModel_Factory implements Factory<LaunchExperienceViewModel> {
  private final Provider<BaseCoordinator<AuthCoordinator.Route>> coordinatorProvider;

  private final Provider<AppCoordinator> appCoordinatorProvider;

  private final Provider<ContentStackService> contentStackServiceProvider;

  private final Provider<AppCompatActivity> appActivityProvider;

  public LaunchExperienceViewModel_Factory(
      Provider<BaseCoordinator<AuthCoordinator.Route>> coordinatorProvider,
      Provider<AppCoordinator> appCoordinatorProvider,
      Provider<ContentStackService> contentStackServiceProvider,
      Provider<AppCompatActivity> appActivityProvider) {
    this.coordinatorProvider = coordinatorProvider;
    this.appCoordinatorProvider = appCoordinatorProvider;
    this.contentStackServiceProvider = contentStackServiceProvider;
    this.appActivityProvider = appActivityProvider;
  }

  @Override
  public LaunchExperienceViewModel get() {
    // The coordinator, app coordinator and content service are resolved now, in that order. The
    // activity provider is handed over as is, so the activity is looked up only when the view
    // model calls get on it, not when this factory runs.
    return newInstance(coordinatorProvider.get(), appCoordinatorProvider.get(), contentStackServiceProvider.get(), appActivityProvider);
  }

  public static LaunchExperienceViewModel_Factory create(
      Provider<BaseCoordinator<AuthCoordinator.Route>> coordinatorProvider,
      Provider<AppCoordinator> appCoordinatorProvider,
      Provider<ContentStackService> contentStackServiceProvider,
      Provider<AppCompatActivity> appActivityProvider) {
    return new LaunchExperienceViewModel_Factory(coordinatorProvider, appCoordinatorProvider, contentStackServiceProvider, appActivityProvider);
  }

  /**
   * This static route builds the view model from values already at hand, without providers. Its
   * parameter order must match the view model constructor.
   */
  public static LaunchExperienceViewModel newInstance(
      BaseCoordinator<AuthCoordinator.Route> coordinator, AppCoordinator appCoordinator,
      ContentStackService contentStackService, Provider<AppCompatActivity> appActivityProvider) {
    return new LaunchExperienceViewModel(coordinator, appCoordinator, contentStackService, appActivityProvider);
  }
}

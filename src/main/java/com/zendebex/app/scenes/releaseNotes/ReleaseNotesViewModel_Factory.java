/*
 * Builds ReleaseNotesViewModel objects from three providers: an application Context, a
 * ContentStackService and a HomeCoordinator. get resolves each provider once per call and forwards
 * the results through newInstance to the view model constructor; create is the static entry point
 * that captures the providers.
 */
package com.zendebex.app.scenes.releaseNotes;

import android.content.Context;

import com.cylania.tw.contentstack.ContentStackService;
import com.zendebex.app.scenes.home.HomeCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReleaseNotesViewModel_Factory implements Factory {
  /**
   * Named as the application context, but this class takes whatever Context the provider returns
   * and does not check what kind it is.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<ContentStackService> contentStackServiceProvider;

  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  public ReleaseNotesViewModel_Factory(Provider<Context> applicationContextProvider,
      Provider<ContentStackService> contentStackServiceProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.contentStackServiceProvider = contentStackServiceProvider;
    this.homeCoordinatorProvider = homeCoordinatorProvider;
  }

  @Override
  public ReleaseNotesViewModel get() {
    return newInstance(applicationContextProvider.get(), contentStackServiceProvider.get(), homeCoordinatorProvider.get());
  }

  public static ReleaseNotesViewModel_Factory create(Provider<Context> applicationContextProvider,
      Provider<ContentStackService> contentStackServiceProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider) {
    return new ReleaseNotesViewModel_Factory(applicationContextProvider, contentStackServiceProvider, homeCoordinatorProvider);
  }

  /**
   * newInstance does no null checks, so any null a provider yields reaches the constructor
   * unchanged.
   */
  public static ReleaseNotesViewModel newInstance(Context applicationContext,
      ContentStackService contentStackService, HomeCoordinator homeCoordinator) {
    return new ReleaseNotesViewModel(applicationContext, contentStackService, homeCoordinator);
  }
}

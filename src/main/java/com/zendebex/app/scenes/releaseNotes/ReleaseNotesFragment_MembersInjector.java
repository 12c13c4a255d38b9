/*
 * Sets the viewModelFactory field of a ReleaseNotesFragment: injectMembers draws one
 * ViewModelFactory from the stored provider and assigns it through the static
 * injectViewModelFactory.
 */
package com.zendebex.app.scenes.releaseNotes;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReleaseNotesFragment_MembersInjector implements MembersInjector<ReleaseNotesFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ReleaseNotesFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ReleaseNotesFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ReleaseNotesFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ReleaseNotesFragment instance) {
    // One value is pulled per injection, so repeated calls may hand the fragment a different
    // factory instance if the provider returns new ones.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ReleaseNotesFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

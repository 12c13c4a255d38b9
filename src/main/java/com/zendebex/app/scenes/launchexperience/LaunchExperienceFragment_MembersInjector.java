/*
 * Puts a view model factory into a LaunchExperienceFragment. The injector keeps a Dagger provider.
 * injectMembers resolves that provider on every call and passes the value to the static setter.
 * Other wiring code can also call that setter directly.
 */
package com.zendebex.app.scenes.launchexperience;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaunchExperienceFragment_MembersInjector implements MembersInjector<LaunchExperienceFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public LaunchExperienceFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LaunchExperienceFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new LaunchExperienceFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LaunchExperienceFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LaunchExperienceFragment instance,
      ViewModelFactory viewModelFactory) {
    // The field is assigned directly, so it cannot be private. The setter stores whatever value it
    // gets, including null, without checks.
    instance.viewModelFactory = viewModelFactory;
  }
}

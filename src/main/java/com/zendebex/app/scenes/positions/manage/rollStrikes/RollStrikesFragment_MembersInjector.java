/*
 * Fills the viewModelFactory field of a RollStrikesFragment that has already been constructed, as
 * a Dagger MembersInjector. create wraps a provider. Each injectMembers call takes a fresh
 * ViewModelFactory from that provider and passes it to the static injectViewModelFactory.
 */
package com.zendebex.app.scenes.positions.manage.rollStrikes;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RollStrikesFragment_MembersInjector implements MembersInjector<RollStrikesFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public RollStrikesFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RollStrikesFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new RollStrikesFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RollStrikesFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(RollStrikesFragment instance,
      ViewModelFactory viewModelFactory) {
    // This writes the field directly, so the field cannot be private. Each call overwrites
    // whatever factory the fragment held before.
    instance.viewModelFactory = viewModelFactory;
  }
}

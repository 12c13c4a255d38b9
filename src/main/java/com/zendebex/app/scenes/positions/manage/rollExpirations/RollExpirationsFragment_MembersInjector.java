/*
 * Sets the viewModelFactory field of an existing RollExpirationsFragment. The injectMembers method
 * resolves the stored provider and passes the result to the static injectViewModelFactory, which
 * makes the single assignment.
 */
package com.zendebex.app.scenes.positions.manage.rollExpirations;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RollExpirationsFragment_MembersInjector implements MembersInjector<RollExpirationsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public RollExpirationsFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RollExpirationsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new RollExpirationsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RollExpirationsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(RollExpirationsFragment instance,
      ViewModelFactory viewModelFactory) {
    // The assignment uses direct field access, so the field cannot be private. The fragment's
    // factory stays null until injection has run.
    instance.viewModelFactory = viewModelFactory;
  }
}

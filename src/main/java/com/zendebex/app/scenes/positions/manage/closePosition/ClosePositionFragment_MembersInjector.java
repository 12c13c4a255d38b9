/*
 * Sets the viewModelFactory field on an existing ClosePositionFragment. The injectMembers method
 * resolves the stored provider and passes the result to the static injectViewModelFactory, which
 * does the one field assignment.
 */
package com.zendebex.app.scenes.positions.manage.closePosition;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClosePositionFragment_MembersInjector implements MembersInjector<ClosePositionFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ClosePositionFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ClosePositionFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ClosePositionFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ClosePositionFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ClosePositionFragment instance,
      ViewModelFactory viewModelFactory) {
    // Direct field access means the field cannot be private. Until this runs, the fragment's
    // factory is null.
    instance.viewModelFactory = viewModelFactory;
  }
}

/*
 * Sets the viewModelFactory field on an already existing ClosePositionAtProfitFragment. The
 * injectMembers method resolves the provider once per call and hands the result to the static
 * injectViewModelFactory, which performs the single field assignment.
 */
package com.zendebex.app.scenes.positions.manage.closeAtProfit;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClosePositionAtProfitFragment_MembersInjector implements
    MembersInjector<ClosePositionAtProfitFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ClosePositionAtProfitFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ClosePositionAtProfitFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ClosePositionAtProfitFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ClosePositionAtProfitFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ClosePositionAtProfitFragment instance,
      ViewModelFactory viewModelFactory) {
    // The field is written directly, so it cannot be private. The fragment sees a null factory
    // until injectMembers or this method has run.
    instance.viewModelFactory = viewModelFactory;
  }
}

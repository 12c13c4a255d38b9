package com.zendebex.app.scenes.positions.manage.customgroup;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the viewModel field of an existing CustomPositionGroupFragment. Unlike the other fragments
 * here, which receive a ViewModelFactory, this one gets its view model injected directly. The
 * concrete class depends on what is bound to the CustomPositionGroupControllerViewModel type.
 */
public final class CustomPositionGroupFragment_MembersInjector implements MembersInjector<CustomPositionGroupFragment> {
  private final Provider<CustomPositionGroupControllerViewModel> viewModelProvider;

  public CustomPositionGroupFragment_MembersInjector(
      Provider<CustomPositionGroupControllerViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<CustomPositionGroupFragment> create(
      Provider<CustomPositionGroupControllerViewModel> viewModelProvider) {
    return new CustomPositionGroupFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(CustomPositionGroupFragment instance) {
    // A new provider lookup happens per injection, so each injected fragment may receive a
    // distinct view model unless the binding is scoped.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(CustomPositionGroupFragment instance,
      CustomPositionGroupControllerViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}

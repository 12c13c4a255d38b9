/*
 * Sets the viewModel field of a TastyliveLiveVideoActivity that has already been constructed,
 * asking the single provider once for each injectMembers call.
 */
package com.zendebex.app.scenes.tastylive;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TastyliveLiveVideoActivity_MembersInjector implements MembersInjector<TastyliveLiveVideoActivity> {
  private final Provider<TastyliveLiveVideoViewModel> viewModelProvider;

  public TastyliveLiveVideoActivity_MembersInjector(
      Provider<TastyliveLiveVideoViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<TastyliveLiveVideoActivity> create(
      Provider<TastyliveLiveVideoViewModel> viewModelProvider) {
    return new TastyliveLiveVideoActivity_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(TastyliveLiveVideoActivity instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(TastyliveLiveVideoActivity instance,
      TastyliveLiveVideoViewModel viewModel) {
    // A direct field write, so viewModel on the activity must not be private; a repeated call
    // overwrites the earlier reference.
    instance.viewModel = viewModel;
  }
}

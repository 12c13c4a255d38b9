/*
 * Injects an ActivityReviewViewModel into the viewModel field of an already created
 * ActivityReviewFragment, taking the value from one provider each time injectMembers() runs.
 */
package com.zendebex.app.scenes.useractivity.review;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityReviewFragment_MembersInjector
    implements MembersInjector<ActivityReviewFragment> {
  private final Provider<ActivityReviewViewModel> viewModelProvider;

  public ActivityReviewFragment_MembersInjector(
      Provider<ActivityReviewViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(ActivityReviewFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static MembersInjector<ActivityReviewFragment> create(
      Provider<ActivityReviewViewModel> viewModelProvider) {
    return new ActivityReviewFragment_MembersInjector(viewModelProvider);
  }

  /** Proxies {@link ActivityReviewFragment#viewModel} */
  public static void injectViewModel(
      ActivityReviewFragment instance, ActivityReviewViewModel viewModel) {
    // Neither argument is checked: a null view model is stored as is, and a null fragment raises
    // NullPointerException here.
    instance.viewModel = viewModel;
  }
}

/*
 * Dagger factory for RequestToReviewPromptViewModel. It holds one provider per constructor
 * argument and builds a new model on every get. The activity provider is passed through unread,
 * while the isUnderTest flag is read on each get and unboxed to a boolean.
 */
package com.zendebex.app.view;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestToReviewPromptViewModel_Factory implements Factory<RequestToReviewPromptViewModel> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<Boolean> isUnderTestProvider;

  public RequestToReviewPromptViewModel_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<Boolean> isUnderTestProvider) {
    this.activityProvider = activityProvider;
    this.isUnderTestProvider = isUnderTestProvider;
  }

  @Override
  public RequestToReviewPromptViewModel get() {
    // The activity is not read here; the model reads it only when it opens the store page.
    return newInstance(activityProvider, isUnderTestProvider.get());
  }

  public static RequestToReviewPromptViewModel_Factory create(
      Provider<AppCompatActivity> activityProvider, Provider<Boolean> isUnderTestProvider) {
    return new RequestToReviewPromptViewModel_Factory(activityProvider, isUnderTestProvider);
  }

  public static RequestToReviewPromptViewModel newInstance(Provider<AppCompatActivity> activity,
      boolean isUnderTest) {
    return new RequestToReviewPromptViewModel(activity, isUnderTest);
  }
}

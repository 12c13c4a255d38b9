/*
 * Builds an AppCoordinatorImpl from a review-prompt view model and a coroutine scope, each taken
 * from its own Provider. get resolves both providers and forwards them to newInstance, which only
 * calls the constructor. create wraps the two providers into a factory.
 */
package com.zendebex.app;

import com.zendebex.app.view.RequestToReviewPromptViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AppCoordinatorImpl_Factory implements Factory<AppCoordinatorImpl> {
  private final Provider<RequestToReviewPromptViewModel> requestToReviewPromptViewModelProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  public AppCoordinatorImpl_Factory(
      Provider<RequestToReviewPromptViewModel> requestToReviewPromptViewModelProvider,
      Provider<CoroutineScope> mainScopeProvider) {
    this.requestToReviewPromptViewModelProvider = requestToReviewPromptViewModelProvider;
    this.mainScopeProvider = mainScopeProvider;
  }

  /**
   * Every call constructs a new coordinator and asks both providers again. Any single-instance
   * behaviour has to come from whatever wraps this factory.
   */
  @Override
  public AppCoordinatorImpl get() {
    return newInstance(requestToReviewPromptViewModelProvider.get(), mainScopeProvider.get());
  }

  public static AppCoordinatorImpl_Factory create(
      Provider<RequestToReviewPromptViewModel> requestToReviewPromptViewModelProvider,
      Provider<CoroutineScope> mainScopeProvider) {
    return new AppCoordinatorImpl_Factory(requestToReviewPromptViewModelProvider, mainScopeProvider);
  }

  /**
   * Lets a caller build the coordinator from ready values and skip the providers entirely.
   */
  public static AppCoordinatorImpl newInstance(
      RequestToReviewPromptViewModel requestToReviewPromptViewModel,
      CoroutineScope mainScope) {
    return new AppCoordinatorImpl(requestToReviewPromptViewModel, mainScope);
  }
}

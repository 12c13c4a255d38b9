/*
 * Fills the controller field of an OnboardingAccountsEmptyFragment that already exists, for Dagger
 * member injection. injectMembers pulls one controller from the provider on each call and passes
 * it to injectController, which writes the field.
 */
package com.zendebex.app.scenes.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingAccountsEmptyFragment_MembersInjector
    implements MembersInjector<OnboardingAccountsEmptyFragment> {
  private final Provider<OnboardingAccountsEmptyController> controllerProvider;

  public OnboardingAccountsEmptyFragment_MembersInjector(
      Provider<OnboardingAccountsEmptyController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  public static MembersInjector<OnboardingAccountsEmptyFragment> create(
      Provider<OnboardingAccountsEmptyController> controllerProvider) {
    return new OnboardingAccountsEmptyFragment_MembersInjector(controllerProvider);
  }

  @Override
  public void injectMembers(OnboardingAccountsEmptyFragment instance) {
    injectController(instance, controllerProvider.get());
  }

  public static void injectController(
      OnboardingAccountsEmptyFragment instance, OnboardingAccountsEmptyController controller) {
    // This is a direct field write, so the field must be visible from this package and instance
    // must not be null; injecting again overwrites the earlier controller.
    instance.controller = controller;
  }
}

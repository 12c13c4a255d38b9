/*
 * Sets the controller field of an existing UserActivityOrdersFragment from a provider, for
 * fragment instances that are created elsewhere and filled in afterwards.
 */
package com.zendebex.app.scenes.useractivity.orders;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserActivityOrdersFragment_MembersInjector
    implements MembersInjector<UserActivityOrdersFragment> {
  private final Provider<UserActivityOrdersController> controllerProvider;

  public UserActivityOrdersFragment_MembersInjector(
      Provider<UserActivityOrdersController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public void injectMembers(UserActivityOrdersFragment instance) {
    // The provider is resolved on every call, and a null fragment throws NullPointerException only
    // after that resolution, at the assignment.
    injectController(instance, controllerProvider.get());
  }

  public static MembersInjector<UserActivityOrdersFragment> create(
      Provider<UserActivityOrdersController> controllerProvider) {
    return new UserActivityOrdersFragment_MembersInjector(controllerProvider);
  }

  /** Proxies {@link UserActivityOrdersFragment#controller} */
  public static void injectController(
      UserActivityOrdersFragment instance, UserActivityOrdersController controller) {
    // Because the field is assigned directly from this package, it cannot be private.
    instance.controller = controller;
  }
}

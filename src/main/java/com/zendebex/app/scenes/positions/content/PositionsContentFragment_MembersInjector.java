/*
 * Sets the controller on a PositionsContentFragment after the fragment is created, taking it from
 * a Provider each time injectMembers runs.
 */
package com.zendebex.app.scenes.positions.content;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PositionsContentFragment_MembersInjector implements MembersInjector<PositionsContentFragment> {
  private final Provider<PositionsContentController> controllerProvider;

  public PositionsContentFragment_MembersInjector(
      Provider<PositionsContentController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  public static MembersInjector<PositionsContentFragment> create(
      Provider<PositionsContentController> controllerProvider) {
    return new PositionsContentFragment_MembersInjector(controllerProvider);
  }

  @Override
  public void injectMembers(PositionsContentFragment instance) {
    injectController(instance, controllerProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance; it overwrites any controller the
   * fragment already holds.
   */
  public static void injectController(PositionsContentFragment instance,
      PositionsContentController controller) {
    instance.controller = controller;
  }
}

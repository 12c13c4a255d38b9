/*
 * Sets the controller field of an existing NumericalInputPadFragment. injectMembers fetches one
 * controller per call and hands it to injectController, which writes the field directly, so the
 * field must be visible from this package.
 */
package com.zendebex.app.scenes.trade.underlying.input;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NumericalInputPadFragment_MembersInjector implements MembersInjector<com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadFragment> {
  private final Provider<NumericalInputPadController> controllerProvider;

  public NumericalInputPadFragment_MembersInjector(
      Provider<NumericalInputPadController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public void injectMembers(NumericalInputPadFragment instance) {
    injectController(instance, controllerProvider.get());
  }

  public static MembersInjector<NumericalInputPadFragment> create(
      Provider<NumericalInputPadController> controllerProvider) {
    return new NumericalInputPadFragment_MembersInjector(controllerProvider);
  }

  public static void injectController(NumericalInputPadFragment instance,
      NumericalInputPadController controller) {
    // This is a plain field write with no check. A null controller is stored as is, and injecting
    // a second time replaces the first.
    instance.controller = controller;
  }
}

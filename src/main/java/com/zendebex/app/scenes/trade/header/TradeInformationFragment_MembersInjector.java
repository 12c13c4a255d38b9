/*
 * Injects a TradeInformationController into a TradeInformationFragment by writing the fragment's
 * controller field. injectMembers() fetches the controller from the provider on each call and
 * passes it to injectController(), which does the assignment.
 */
package com.zendebex.app.scenes.trade.header;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TradeInformationFragment_MembersInjector implements MembersInjector<TradeInformationFragment> {
  private final Provider<TradeInformationController> controllerProvider;

  public TradeInformationFragment_MembersInjector(
      Provider<TradeInformationController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  public static MembersInjector<TradeInformationFragment> create(
      Provider<TradeInformationController> controllerProvider) {
    return new TradeInformationFragment_MembersInjector(controllerProvider);
  }

  @Override
  public void injectMembers(TradeInformationFragment instance) {
    injectController(instance, controllerProvider.get());
  }

  public static void injectController(TradeInformationFragment instance,
      TradeInformationController controller) {
    // A plain field write, so the field must be visible from this package; calling it again
    // replaces any controller set before.
    instance.controller = controller;
  }
}

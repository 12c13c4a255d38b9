/*
 * Injects an OptionsTradeController into an OptionsTradeFragment: injectMembers() pulls a
 * controller from the provider and injectController() stores it in the fragment's controller
 * field.
 */
package com.zendebex.app.scenes.trade.options;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OptionsTradeFragment_MembersInjector implements MembersInjector<OptionsTradeFragment> {
  private final Provider<OptionsTradeController> controllerProvider;

  public OptionsTradeFragment_MembersInjector(
      Provider<OptionsTradeController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  public static MembersInjector<OptionsTradeFragment> create(
      Provider<OptionsTradeController> controllerProvider) {
    return new OptionsTradeFragment_MembersInjector(controllerProvider);
  }

  @Override
  public void injectMembers(OptionsTradeFragment instance) {
    injectController(instance, controllerProvider.get());
  }

  public static void injectController(OptionsTradeFragment instance,
      OptionsTradeController controller) {
    // A direct field assignment; a second injection overwrites the earlier controller, and a null
    // from the provider would be stored as is.
    instance.controller = controller;
  }
}

/*
 * Sets the controller field of an existing ColumnConfigContentFragment for Dagger, fetching one
 * controller from its provider on every injectMembers() call.
 */
package com.zendebex.app.scenes.columnconfig.content;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ColumnConfigContentFragment_MembersInjector implements MembersInjector<ColumnConfigContentFragment> {
  private final Provider<ColumnConfigContentController> controllerProvider;

  public ColumnConfigContentFragment_MembersInjector(
      Provider<ColumnConfigContentController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public void injectMembers(ColumnConfigContentFragment instance) {
    injectController(instance, controllerProvider.get());
  }

  public static MembersInjector<ColumnConfigContentFragment> create(
      Provider<ColumnConfigContentController> controllerProvider) {
    return new ColumnConfigContentFragment_MembersInjector(controllerProvider);
  }

  /**
   * Assigns the field directly, so ColumnConfigContentFragment.controller must stay non-private
   * and visible to this package. Calling this again replaces any controller set earlier.
   */
  public static void injectController(ColumnConfigContentFragment instance,
      ColumnConfigContentController controller) {
    instance.controller = controller;
  }
}

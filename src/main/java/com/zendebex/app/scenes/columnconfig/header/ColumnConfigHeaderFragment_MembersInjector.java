/*
 * Sets the controller field of an existing ColumnConfigHeaderFragment for Dagger, resolving the
 * controller provider once per injectMembers() call.
 */
package com.zendebex.app.scenes.columnconfig.header;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ColumnConfigHeaderFragment_MembersInjector implements MembersInjector<ColumnConfigHeaderFragment> {
  private final Provider<ColumnConfigHeaderController> controllerProvider;

  public ColumnConfigHeaderFragment_MembersInjector(
      Provider<ColumnConfigHeaderController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public void injectMembers(ColumnConfigHeaderFragment instance) {
    injectController(instance, controllerProvider.get());
  }

  public static MembersInjector<ColumnConfigHeaderFragment> create(
      Provider<ColumnConfigHeaderController> controllerProvider) {
    return new ColumnConfigHeaderFragment_MembersInjector(controllerProvider);
  }

  /**
   * Writes the field directly, so controller must stay visible to this package. A second call
   * overwrites the earlier controller without any check.
   */
  public static void injectController(ColumnConfigHeaderFragment instance,
      ColumnConfigHeaderController controller) {
    instance.controller = controller;
  }
}

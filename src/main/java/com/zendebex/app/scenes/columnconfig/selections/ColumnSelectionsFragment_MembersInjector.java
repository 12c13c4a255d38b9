/*
 * Sets the controller field of an existing ColumnSelectionsFragment for Dagger, with one provider
 * lookup per injectMembers() call.
 */
package com.zendebex.app.scenes.columnconfig.selections;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ColumnSelectionsFragment_MembersInjector implements MembersInjector<ColumnSelectionsFragment> {
  private final Provider<ColumnSelectionsController> controllerProvider;

  public ColumnSelectionsFragment_MembersInjector(
      Provider<ColumnSelectionsController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public void injectMembers(ColumnSelectionsFragment instance) {
    injectController(instance, controllerProvider.get());
  }

  public static MembersInjector<ColumnSelectionsFragment> create(
      Provider<ColumnSelectionsController> controllerProvider) {
    return new ColumnSelectionsFragment_MembersInjector(controllerProvider);
  }

  /**
   * Writes ColumnSelectionsFragment.controller directly, so that field must remain accessible from
   * this package. Being static, it also lets a caller set a controller by hand without a provider.
   */
  public static void injectController(ColumnSelectionsFragment instance,
      ColumnSelectionsController controller) {
    instance.controller = controller;
  }
}

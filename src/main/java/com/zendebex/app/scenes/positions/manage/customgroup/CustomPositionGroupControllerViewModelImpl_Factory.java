/*
 * Creates CustomPositionGroupControllerViewModelImpl instances for Dagger from one
 * CustomPositionGroupManager provider. The get method resolves the provider each time and forwards
 * the manager to newInstance, which calls the constructor. The create method builds the factory
 * from the provider.
 */
package com.zendebex.app.scenes.positions.manage.customgroup;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.position.CustomPositionGroupManager;

public final class CustomPositionGroupControllerViewModelImpl_Factory implements Factory<CustomPositionGroupControllerViewModelImpl> {
  private final Provider<CustomPositionGroupManager> customPositionGroupManagerProvider;

  public CustomPositionGroupControllerViewModelImpl_Factory(
      Provider<CustomPositionGroupManager> customPositionGroupManagerProvider) {
    this.customPositionGroupManagerProvider = customPositionGroupManagerProvider;
  }

  @Override
  public CustomPositionGroupControllerViewModelImpl get() {
    // The manager is looked up at call time, not when the factory is built, so the factory can
    // exist before the manager does.
    return newInstance(customPositionGroupManagerProvider.get());
  }

  public static CustomPositionGroupControllerViewModelImpl_Factory create(
      Provider<CustomPositionGroupManager> customPositionGroupManagerProvider) {
    return new CustomPositionGroupControllerViewModelImpl_Factory(customPositionGroupManagerProvider);
  }

  public static CustomPositionGroupControllerViewModelImpl newInstance(
      CustomPositionGroupManager customPositionGroupManager) {
    // Static, so callers that already have a manager can build the view model without providers.
    return new CustomPositionGroupControllerViewModelImpl(customPositionGroupManager);
  }
}

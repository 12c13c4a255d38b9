/*
 * Builds ManagePositionsCoordinatorImpl objects for Dagger from one stored FragmentManager
 * provider. The get method delegates to newInstance, and create is the static way to build the
 * factory itself from that provider.
 */
package com.zendebex.app.scenes.positions.manage;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManagePositionsCoordinatorImpl_Factory implements Factory<ManagePositionsCoordinatorImpl> {
  /**
   * Stored unresolved; this factory never calls get on it.
   */
  private final Provider<FragmentManager> supportFragmentManagerProvider;

  public ManagePositionsCoordinatorImpl_Factory(
      Provider<FragmentManager> supportFragmentManagerProvider) {
    this.supportFragmentManagerProvider = supportFragmentManagerProvider;
  }

  @Override
  public ManagePositionsCoordinatorImpl get() {
    // The provider itself is passed on, not provider.get(), so the coordinator can look up the
    // FragmentManager whenever it needs one instead of holding a single instance fixed when it is
    // built.
    return newInstance(supportFragmentManagerProvider);
  }

  public static ManagePositionsCoordinatorImpl_Factory create(
      Provider<FragmentManager> supportFragmentManagerProvider) {
    return new ManagePositionsCoordinatorImpl_Factory(supportFragmentManagerProvider);
  }

  public static ManagePositionsCoordinatorImpl newInstance(
      Provider<FragmentManager> supportFragmentManagerProvider) {
    return new ManagePositionsCoordinatorImpl(supportFragmentManagerProvider);
  }
}

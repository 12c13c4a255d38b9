/*
 * Supplies ColumnConfigCoordinatorImpl instances for Dagger, each built around the same
 * FragmentManager provider.
 */
package com.zendebex.app.scenes.columnconfig;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ColumnConfigCoordinatorImpl_Factory implements Factory {
  private final Provider<FragmentManager> supportFragmentManagerProvider;

  public ColumnConfigCoordinatorImpl_Factory(
      Provider<FragmentManager> supportFragmentManagerProvider) {
    this.supportFragmentManagerProvider = supportFragmentManagerProvider;
  }

  @Override
  public ColumnConfigCoordinatorImpl get() {
    // Passes the provider itself rather than supportFragmentManagerProvider.get(), so no
    // FragmentManager is looked up while the coordinator is built. It is looked up only when the
    // coordinator calls get() on it, and the coordinator gets whatever the binding returns at that
    // moment.
    return newInstance(supportFragmentManagerProvider);
  }

  public static ColumnConfigCoordinatorImpl_Factory create(
      Provider<FragmentManager> supportFragmentManagerProvider) {
    return new ColumnConfigCoordinatorImpl_Factory(supportFragmentManagerProvider);
  }

  public static ColumnConfigCoordinatorImpl newInstance(
      Provider<FragmentManager> supportFragmentManagerProvider) {
    return new ColumnConfigCoordinatorImpl(supportFragmentManagerProvider);
  }
}

/*
 * Supplies AppProgressDialogViewModel objects, which need no dependencies. Because of that, create
 * always returns the one shared factory held in a nested holder class.
 */
package com.zendebex.app;

import dagger.internal.Factory;

public final class AppProgressDialogViewModel_Factory implements Factory<AppProgressDialogViewModel> {
  /**
   * The factory is shared, but each get still constructs a separate view model.
   */
  @Override
  public AppProgressDialogViewModel get() {
    return newInstance();
  }

  public static AppProgressDialogViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppProgressDialogViewModel newInstance() {
    return new AppProgressDialogViewModel();
  }

  /**
   * The JVM initialises INSTANCE on first access to InstanceHolder, so the singleton is created
   * lazily and thread-safely without any locking.
   */
  private static final class InstanceHolder {
    private static final AppProgressDialogViewModel_Factory INSTANCE = new AppProgressDialogViewModel_Factory();
  }
}

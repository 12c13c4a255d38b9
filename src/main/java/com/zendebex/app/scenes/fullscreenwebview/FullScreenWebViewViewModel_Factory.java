/*
 * Makes FullScreenWebViewViewModel objects that need no dependencies. create hands out one shared
 * factory kept in a nested holder class, while get builds a new view model on every call.
 */
package com.zendebex.app.scenes.fullscreenwebview;

import dagger.internal.Factory;

public final class FullScreenWebViewViewModel_Factory implements Factory<FullScreenWebViewViewModel> {
  @Override
  public FullScreenWebViewViewModel get() {
    return newInstance();
  }

  public static FullScreenWebViewViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FullScreenWebViewViewModel newInstance() {
    return new FullScreenWebViewViewModel();
  }

  /**
   * The JVM initializes this holder on its first use by create, so INSTANCE is built once and
   * lazily without explicit locking.
   */
  private static final class InstanceHolder {
    private static final FullScreenWebViewViewModel_Factory INSTANCE = new FullScreenWebViewViewModel_Factory();
  }
}

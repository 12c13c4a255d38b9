/*
 * Supplies the web view view model, which needs no dependencies. create always returns the single
 * factory held by InstanceHolder, which is created when that holder class is first loaded, while
 * every get call builds a new view model.
 */
package com.zendebex.app.scenes.transfermoney.zerohashwebview;

import dagger.internal.Factory;

public final class ZeroHashWebViewViewModel_Factory implements Factory {
  @Override
  public ZeroHashWebViewViewModel get() {
    return newInstance();
  }

  public static ZeroHashWebViewViewModel_Factory create() {
    return InstanceHolder.instance();
  }

  public static ZeroHashWebViewViewModel newInstance() {
    return new ZeroHashWebViewViewModel();
  }

  private static final class InstanceHolder {
    private static final ZeroHashWebViewViewModel_Factory INSTANCE = new ZeroHashWebViewViewModel_Factory();

    static ZeroHashWebViewViewModel_Factory instance() {
      return INSTANCE;
    }
  }
}

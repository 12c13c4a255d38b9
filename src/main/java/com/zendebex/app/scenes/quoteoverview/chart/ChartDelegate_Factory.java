/*
 * Makes ChartDelegate objects with the no-argument constructor. The factory itself is a lazily
 * created singleton held in InstanceHolder, while every call to get returns a new delegate.
 */
package com.zendebex.app.scenes.quoteoverview.chart;

import dagger.internal.Factory;

public final class ChartDelegate_Factory implements Factory {
  @Override
  public ChartDelegate get() {
    return newInstance();
  }

  public static ChartDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChartDelegate newInstance() {
    return new ChartDelegate();
  }

  private static final class InstanceHolder {
    private static final ChartDelegate_Factory INSTANCE = new ChartDelegate_Factory();
  }
}

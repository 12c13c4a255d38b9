/*
 * Dagger Factory for AlertsViewModelImpl. create returns one shared factory, built lazily through
 * a holder class, while get and newInstance build a new view model on every call.
 */
package com.zendebex.app.view.alerts;

import dagger.internal.Factory;

public final class AlertsViewModelImpl_Factory implements Factory<AlertsViewModelImpl> {
  @Override
  public AlertsViewModelImpl get() {
    return newInstance();
  }

  public static AlertsViewModelImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AlertsViewModelImpl newInstance() {
    return new AlertsViewModelImpl();
  }

  private static final class InstanceHolder {
    private static final AlertsViewModelImpl_Factory INSTANCE = new AlertsViewModelImpl_Factory();
  }
}

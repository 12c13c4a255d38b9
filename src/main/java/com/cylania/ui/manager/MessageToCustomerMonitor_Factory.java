/*
 * Supplies MessageToCustomerMonitor instances: create returns one shared factory held in a lazily
 * loaded holder class, while get and newInstance build a new monitor on each call.
 */
package com.cylania.ui.manager;

import dagger.internal.Factory;

public final class MessageToCustomerMonitor_Factory implements Factory {
  @Override
  public MessageToCustomerMonitor get() {
    return newInstance();
  }

  public static MessageToCustomerMonitor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MessageToCustomerMonitor newInstance() {
    return new MessageToCustomerMonitor();
  }

  private static final class InstanceHolder {
    private static final MessageToCustomerMonitor_Factory INSTANCE = new MessageToCustomerMonitor_Factory();
  }
}

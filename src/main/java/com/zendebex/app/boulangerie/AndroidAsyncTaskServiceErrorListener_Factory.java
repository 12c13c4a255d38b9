/*
 * Dagger factory for a listener with no dependencies. create returns one shared factory instance,
 * and each get or newInstance call builds a new listener.
 */
package com.zendebex.app.boulangerie;

import dagger.internal.Factory;

public final class AndroidAsyncTaskServiceErrorListener_Factory implements Factory<AndroidAsyncTaskServiceErrorListener> {
  @Override
  public AndroidAsyncTaskServiceErrorListener get() {
    return newInstance();
  }

  public static AndroidAsyncTaskServiceErrorListener_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AndroidAsyncTaskServiceErrorListener newInstance() {
    return new AndroidAsyncTaskServiceErrorListener();
  }

  /**
   * The holder class defers building the shared factory until create first reads it.
   */
  private static final class InstanceHolder {
    private static final AndroidAsyncTaskServiceErrorListener_Factory INSTANCE = new AndroidAsyncTaskServiceErrorListener_Factory();
  }
}

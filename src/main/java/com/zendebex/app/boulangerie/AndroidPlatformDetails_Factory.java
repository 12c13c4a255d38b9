/*
 * Dagger factory for AndroidPlatformDetails, which needs no inputs. create always returns the same
 * factory from a holder class, and each get builds a new details object.
 */
package com.zendebex.app.boulangerie;

import dagger.internal.Factory;

public final class AndroidPlatformDetails_Factory implements Factory<AndroidPlatformDetails> {
  @Override
  public AndroidPlatformDetails get() {
    return newInstance();
  }

  public static AndroidPlatformDetails_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AndroidPlatformDetails newInstance() {
    return new AndroidPlatformDetails();
  }

  private static final class InstanceHolder {
    private static final AndroidPlatformDetails_Factory INSTANCE = new AndroidPlatformDetails_Factory();
  }
}

/*
 * Dagger factory for AndroidLocalPreferenceService, which takes no inputs. create returns one
 * shared factory kept in a lazily loaded holder class, and each get builds a new service.
 */
package com.zendebex.app.boulangerie;

import dagger.internal.Factory;

public final class AndroidLocalPreferenceService_Factory implements Factory<AndroidLocalPreferenceService> {
  @Override
  public AndroidLocalPreferenceService get() {
    return newInstance();
  }

  public static AndroidLocalPreferenceService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AndroidLocalPreferenceService newInstance() {
    return new AndroidLocalPreferenceService();
  }

  private static final class InstanceHolder {
    private static final AndroidLocalPreferenceService_Factory INSTANCE = new AndroidLocalPreferenceService_Factory();
  }
}

/*
 * Supplies a PinSecureCredentialStore from TwSessionModule.Companion without inputs. create()
 * returns a single factory instance from a holder class that is initialized on first access. get()
 * and the static providePinSecureCredentialStore share one call, which throws a
 * NullPointerException if the module yields null.
 */
package com.zendebex.app.config;

import com.zendebex.app.scenes.login.PinSecureCredentialStore;

public final class TwSessionModule_Companion_ProvidePinSecureCredentialStoreFactory implements dagger.internal.Factory {
  @Override
  public PinSecureCredentialStore get() {
    return providePinSecureCredentialStore();
  }

  public static TwSessionModule_Companion_ProvidePinSecureCredentialStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PinSecureCredentialStore providePinSecureCredentialStore() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(TwSessionModule.Companion.providePinSecureCredentialStore());
  }

  private static final class InstanceHolder {
    private static final TwSessionModule_Companion_ProvidePinSecureCredentialStoreFactory INSTANCE = new TwSessionModule_Companion_ProvidePinSecureCredentialStoreFactory();
  }
}

package com.zendebex.app.config;

import com.zendebex.app.scenes.login.PinSecureCredentialStore;

/**
 * Has no dependencies, so every create() call returns the same holder instance.
 */
public final class TwSessionModule_Companion_ProvidePinSecureCredentialStoreFactory implements j9.e_2 {
  @Override
  public PinSecureCredentialStore get() {
    return providePinSecureCredentialStore();
  }

  public static TwSessionModule_Companion_ProvidePinSecureCredentialStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PinSecureCredentialStore providePinSecureCredentialStore() {
    return (PinSecureCredentialStore) j9.h_2.e(TwSessionModule.Companion.providePinSecureCredentialStore());
  }

  /**
   * Lazily created the first time create() touches the holder class.
   */
  private static final class InstanceHolder {
    private static final TwSessionModule_Companion_ProvidePinSecureCredentialStoreFactory INSTANCE = new TwSessionModule_Companion_ProvidePinSecureCredentialStoreFactory();
  }
}

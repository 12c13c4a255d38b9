/*
 * Supplies the TwSessionManager that TwSessionModule.Companion produces from a mobile session
 * manager source, an admin session manager source and an admin-mode flag. The two managers are
 * forwarded as unresolved Providers while the flag is resolved in get(), so the module controls
 * whether each manager is created. Its structure mirrors the login manager factory: three stored
 * providers, a create() helper and a static method that null-checks the module's result.
 */
package com.zendebex.app.config;

import com.cylania.tw.admin.AdminSessionManager;
import com.cylania.tw.ui.manager.TwSessionManager;

import javax.inject.Provider;

import tasty.mobile.tw.TwMobileSessionManager;

public final class TwSessionModule_Companion_ProvideTwSessionManagerFactory implements dagger.internal.Factory {
  private final Provider<TwMobileSessionManager> sessionManagerProvider;

  private final Provider<AdminSessionManager> adminSessionManagerProvider;

  private final Provider<Boolean> isAdminModeProvider;

  public TwSessionModule_Companion_ProvideTwSessionManagerFactory(
      Provider<TwMobileSessionManager> sessionManagerProvider,
      Provider<AdminSessionManager> adminSessionManagerProvider,
      Provider<Boolean> isAdminModeProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.adminSessionManagerProvider = adminSessionManagerProvider;
    this.isAdminModeProvider = isAdminModeProvider;
  }

  @Override
  public TwSessionManager get() {
    // The flag is read again on each get(), and a null Boolean from its provider throws during
    // unboxing before the module is called.
    return provideTwSessionManager(sessionManagerProvider, adminSessionManagerProvider, isAdminModeProvider.get());
  }

  public static TwSessionModule_Companion_ProvideTwSessionManagerFactory create(
      Provider<TwMobileSessionManager> sessionManagerProvider,
      Provider<AdminSessionManager> adminSessionManagerProvider,
      Provider<Boolean> isAdminModeProvider) {
    return new TwSessionModule_Companion_ProvideTwSessionManagerFactory(sessionManagerProvider, adminSessionManagerProvider, isAdminModeProvider);
  }

  public static TwSessionManager provideTwSessionManager(
      Provider<TwMobileSessionManager> sessionManager,
      Provider<AdminSessionManager> adminSessionManager, boolean isAdminMode) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(TwSessionModule.Companion.provideTwSessionManager(sessionManager, adminSessionManager, isAdminMode));
  }
}

/*
 * Supplies the TwLoginManager that TwSessionModule.Companion builds from a mobile login manager
 * source, an admin login manager source and an admin-mode flag. Only the flag is resolved in
 * get(). Both managers are passed as unresolved Providers, so the module controls whether either
 * one is instantiated. The static provideLoginManager method accepts the same arguments and throws
 * a NullPointerException when the module returns null.
 */
package com.zendebex.app.config;

import com.cylania.tw.admin.AdminLoginManager;
import com.cylania.tw.ui.manager.TwLoginManager;

import javax.inject.Provider;

import tasty.mobile.tw.TwMobileLoginManager;

public final class TwSessionModule_Companion_ProvideLoginManagerFactory implements dagger.internal.Factory {
  private final Provider<TwMobileLoginManager> loginManagerProvider;

  private final Provider<AdminLoginManager> adminLoginManagerProvider;

  private final Provider<Boolean> isAdminModeProvider;

  public TwSessionModule_Companion_ProvideLoginManagerFactory(
      Provider<TwMobileLoginManager> loginManagerProvider,
      Provider<AdminLoginManager> adminLoginManagerProvider,
      Provider<Boolean> isAdminModeProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.adminLoginManagerProvider = adminLoginManagerProvider;
    this.isAdminModeProvider = isAdminModeProvider;
  }

  @Override
  public TwLoginManager get() {
    // The Boolean from isAdminModeProvider is unboxed at this call, before the module runs, so a
    // flag provider that yields null fails here.
    return provideLoginManager(loginManagerProvider, adminLoginManagerProvider, isAdminModeProvider.get());
  }

  public static TwSessionModule_Companion_ProvideLoginManagerFactory create(
      Provider<TwMobileLoginManager> loginManagerProvider,
      Provider<AdminLoginManager> adminLoginManagerProvider,
      Provider<Boolean> isAdminModeProvider) {
    return new TwSessionModule_Companion_ProvideLoginManagerFactory(loginManagerProvider, adminLoginManagerProvider, isAdminModeProvider);
  }

  public static TwLoginManager provideLoginManager(
      Provider<TwMobileLoginManager> loginManager,
      Provider<AdminLoginManager> adminLoginManager, boolean isAdminMode) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(TwSessionModule.Companion.provideLoginManager(loginManager, adminLoginManager, isAdminMode));
  }
}

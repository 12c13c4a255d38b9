/*
 * Supplies the AppTwSession that TwSessionModule.Companion produces from an admin-mode flag and an
 * admin session source. The flag is resolved eagerly on each get(). The admin session, however, is
 * passed on as an unresolved Provider, so the module alone decides whether an AdminSession is ever
 * created.
 */
package com.zendebex.app.config;

import com.cylania.tw.admin.AdminSession;
import com.cylania.tw.net.AppTwSession;

import javax.inject.Provider;

public final class TwSessionModule_Companion_ProvideAppTwSessionFactory implements dagger.internal.Factory {
  private final Provider<Boolean> isAdminModeProvider;

  private final Provider<AdminSession> adminSessionProvider;

  public TwSessionModule_Companion_ProvideAppTwSessionFactory(
      Provider<Boolean> isAdminModeProvider, Provider<AdminSession> adminSessionProvider) {
    this.isAdminModeProvider = isAdminModeProvider;
    this.adminSessionProvider = adminSessionProvider;
  }

  @Override
  public AppTwSession get() {
    // The Boolean from isAdminModeProvider is unboxed here, so a provider that yields null throws
    // before the module runs.
    return provideAppTwSession(isAdminModeProvider.get(), adminSessionProvider);
  }

  public static TwSessionModule_Companion_ProvideAppTwSessionFactory create(
      Provider<Boolean> isAdminModeProvider, Provider<AdminSession> adminSessionProvider) {
    return new TwSessionModule_Companion_ProvideAppTwSessionFactory(isAdminModeProvider, adminSessionProvider);
  }

  public static AppTwSession provideAppTwSession(boolean isAdminMode,
      Provider<AdminSession> adminSession) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(TwSessionModule.Companion.provideAppTwSession(isAdminMode, adminSession));
  }
}

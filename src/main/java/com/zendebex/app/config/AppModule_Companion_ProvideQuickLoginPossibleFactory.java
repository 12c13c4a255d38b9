/*
 * Supplies a QuickLoginPossible value: on each get(), AppPrefs is resolved from its provider and
 * passed to AppModule.Companion.provideQuickLoginPossible.
 */
package com.zendebex.app.config;

import com.zendebex.app.AppPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.mobile.session.QuickLoginPossible;

public final class AppModule_Companion_ProvideQuickLoginPossibleFactory implements Factory<QuickLoginPossible> {
  private final Provider<AppPrefs> appPrefsProvider;

  public AppModule_Companion_ProvideQuickLoginPossibleFactory(Provider<AppPrefs> appPrefsProvider) {
    this.appPrefsProvider = appPrefsProvider;
  }

  @Override
  public QuickLoginPossible get() {
    // Prefs are fetched on each call, so the result is built from whatever AppPrefs instance the
    // provider yields at that moment.
    return provideQuickLoginPossible(appPrefsProvider.get());
  }

  public static AppModule_Companion_ProvideQuickLoginPossibleFactory create(
      Provider<AppPrefs> appPrefsProvider) {
    return new AppModule_Companion_ProvideQuickLoginPossibleFactory(appPrefsProvider);
  }

  public static QuickLoginPossible provideQuickLoginPossible(AppPrefs appPrefs) {
    // A null from the companion method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideQuickLoginPossible(appPrefs));
  }
}

/*
 * Supplies a function from WidthSize to double, built by TwModule.Companion from local
 * preferences. get() resolves the preferences provider and passes the result to the static
 * platformWidthGetter, which null-checks the module's result before returning it.
 */
package com.zendebex.app.config;

import java.util.function.ToDoubleFunction;

import javax.inject.Provider;

import tasty.mobile.preference.LocalPreferences;
import tasty.ui.util.WidthSize;

public final class TwModule_Companion_PlatformWidthGetterFactory implements dagger.internal.Factory {
  private final Provider<LocalPreferences> localPreferencesProvider;

  public TwModule_Companion_PlatformWidthGetterFactory(
      Provider<LocalPreferences> localPreferencesProvider) {
    this.localPreferencesProvider = localPreferencesProvider;
  }

  @Override
  public ToDoubleFunction<WidthSize> get() {
    // A new function is requested from the module on each get(), because the factory keeps none
    // between calls.
    return platformWidthGetter(localPreferencesProvider.get());
  }

  public static TwModule_Companion_PlatformWidthGetterFactory create(
      Provider<LocalPreferences> localPreferencesProvider) {
    return new TwModule_Companion_PlatformWidthGetterFactory(localPreferencesProvider);
  }

  public static ToDoubleFunction<WidthSize> platformWidthGetter(
      LocalPreferences localPreferences) {
    return (ToDoubleFunction) dagger.internal.Preconditions.checkNotNullFromProvides(TwModule.Companion.platformWidthGetter(localPreferences));
  }
}
